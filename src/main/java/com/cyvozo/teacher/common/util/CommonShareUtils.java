/*
 * Shares web pages and images through the UMeng ShareAction API and saves remote images to the
 * device gallery. Each public action first asks RxPermissions for storage access. The grant
 * callback loads a bitmap with Glide, and a Glide target then stores it in the package-visible
 * image field and starts the share. As a result, context, thumbUrl and image are shared state read
 * by PermissionShareCallback, UrlShareCallback and the two target classes. DefaultUMShareListener
 * reports share outcomes with toasts.
 */
package com.cyvozo.teacher.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyvozo.lib.common.util.ToastUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Instances must be built from an Activity, because every constructor and every share casts
 * context to Activity, and a plain Context would throw ClassCastException.
 */
public class CommonShareUtils {
    /**
     * 拿到Context Activity
     */
    Context context;

    /**
     * 拿到share的title
     */
    private String title;
    /**
     * 拿到share的description
     */
    private String description;
    /**
     * 拿到share的分享链接
     */
    private String url;

    /**
     * Created once per instance from the Activity, and setLogging(true) turns on RxPermissions log
     * output.
     */
    private RxPermissions permissions;

    /**
     * Constructor for callers that only save or share images. title, description and url stay
     * null, so shareWeb returns without doing anything.
     */
    public CommonShareUtils(Context context) {
        this.context = context;
        permissions = new RxPermissions((Activity) context);
        permissions.setLogging(true);
    }

    /**
     * Web-share constructor without a thumbnail URL. thumbUrl stays null, so
     * PermissionShareCallback falls back to the bundled default icon.
     */
    public CommonShareUtils(Context context, String title, String description, String url) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        permissions = new RxPermissions((Activity) context);
        permissions.setLogging(true);
    }

    @SuppressLint("CheckResult")
    public void shareWeb(SHARE_MEDIA platform) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Exceptions thrown while setting up the request are printed and otherwise swallowed, so
        // the caller gets no sign of failure.
        try {
            permissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new PermissionShareCallback(this, platform));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run only after image has been set, which DefaultIconTarget does just before calling it.
     * The thumbnail is whichever bitmap was stored last.
     */
    final void shareWebPage(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setDescription(description);
        web.setTitle(title);
        web.setThumb(image); // 缩略图
        new ShareAction((Activity) context).setPlatform(platform).setCallback(new DefaultUMShareListener(context))
                .withMedia(web).share();
    }

    /**
     * Optional thumbnail URL read by PermissionShareCallback. Null or empty selects the default
     * icon.
     */
    String thumbUrl;

    public CommonShareUtils(Context context, String title, String description, String url, String thumbUrl) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbUrl = thumbUrl;
        permissions = new RxPermissions((Activity) context);
        permissions.setLogging(true);
    }

    /**
     * Written by DefaultIconTarget and UrlImageTarget with the loaded bitmap and read by
     * shareWebPage. Each load overwrites it.
     */
    UMImage image;

    @SuppressLint("CheckResult")
    public void shareImageUrl(SHARE_MEDIA platform, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        try {
            permissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new UrlShareCallback(this, imageUrl, platform));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void shareImage(SHARE_MEDIA theme, UMImage image) {
        // The image is set as its own thumbnail, so the share carries one bitmap for both.
        image.setThumb(image);
        new ShareAction((Activity) context).setPlatform(theme).setCallback(new DefaultUMShareListener(context)).withMedia(image).share();
    }

    @SuppressLint("CheckResult")
    public void saveImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {

        } else {
            try {
                permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition< ? super Bitmap> transition) {
                                    // The success toast appears only when saveBitmap returns true,
                                    // and a failed save shows nothing.
                                    if (saveBitmap(context, resource)) {
                                        ToastUtil.showToast(context, "保存成功");
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            ToastUtil.showToast(context, "请到设置中添加相关权限");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 60 into a folder under the external storage root,
     * then also inserts it into MediaStore and broadcasts a media scan so galleries pick it up.
     * Returns the compress result, or false if any IOException occurs.
     */
    private boolean saveBitmap(Context context, Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "教学相册";
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            // mkdir creates only the last path segment. If the folder cannot be created, opening
            // the stream below throws IOException and the method returns false.
            fileDir.mkdir();
        }
        // Millisecond timestamp names keep successive saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);
        boolean result = false;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // Reached only after the file was written, so an IOException during the write skips
            // both the MediaStore insert and the scan broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    private void scanFile(File file, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        ToastUtil.showToast(context, "保存成功");
    }

    private String getFilePath(Uri contentUri, Context context) {
        String filePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor c = context.getContentResolver().query(contentUri, filePathColumn, null, null,
                null);
        if (c != null) {
            int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            c.moveToFirst();
            filePath = c.getString(columnIndex);
            c.close();
        }
        return filePath;
    }

    /**
     * Shows a toast for a share's success, failure or cancellation, and does nothing when the
     * share starts.
     */
    private static class DefaultUMShareListener implements UMShareListener {

        private Context context;

        public DefaultUMShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(context, "分享取消");
        }
    }

}
