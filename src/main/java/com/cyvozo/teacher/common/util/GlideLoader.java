/*
 * Loads the pictures of a nine-picture grid and lets the user save one to the gallery.
 * onDisplayImage draws each picture and attaches an ImageLongClickListener, which opens a confirm
 * dialog. On confirm, SaveConfirmClickListener subscribes a SaveViewImageObservable on the io
 * scheduler with a SaveSubscriber on the main thread. The observable checks the context and
 * storage permission and has Glide fetch the url into its cache through getCachedFilePath. It then
 * copies that file into a folder named after the app on external storage, emits the new path and
 * asks the media scanner to index it, and the subscriber toasts the outcome.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.photopicker.utils.PhotoPermissionUtils;
import com.cyvozo.teacher.am.widget.iv.ZmRoundImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 图片加载器，用于九宫格图片加载
 */

public class GlideLoader implements NineGridView.ImageLoader {

    /**
     * A ZmRoundImageView loads the url itself, and any other view goes through Glide with the same
     * placeholder resource passed for both drawable arguments. Every call sets a fresh long-click
     * listener, replacing any listener set by an earlier call on the same view.
     */
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String imageUrl) {
        if (imageView instanceof ZmRoundImageView) {
            ((ZmRoundImageView) imageView).load(imageUrl);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, imageUrl, imageView, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        imageView.setOnLongClickListener(new ImageLongClickListener(this, context, imageView, imageUrl));
    }

    /**
     * No bitmap cache is kept here, so every url gets null.
     */
    @Override
    public Bitmap getCacheImage(String imageUrl) {
        return null;
    }


    /** The older name of {@link SaveImageObservable}: saves the picture behind a url into the gallery. */
    public static class SavePicTask extends SaveImageObservable {
        public SavePicTask(Context context, String imagePath) {
            super(context, imagePath);
        }
    }

    /**
     * A cold observable: the whole save runs inside subscribeActual on the subscribing thread. The
     * Glide download in getCachedFilePath blocks until the file is ready, so this must be
     * subscribed on a background scheduler.
     */
    public static class SaveImageObservable extends io.reactivex.Observable<String> {

        /**
         * The context is held weakly so a pending save does not keep it alive. If it is gone by
         * subscription time, the observer gets an error and nothing is written.
         */
        WeakReference<Context> contextRef;
        String imagePath;

        public SaveImageObservable(Context context, String imagePath) {
            contextRef = new WeakReference<>(context);
            this.imagePath = imagePath;
        }

        @Override
        protected void subscribeActual(final io.reactivex.Observer<? super String> observer) {
            // The observer gets an empty disposable, so disposing does not stop a copy that is
            // already under way.
            observer.onSubscribe(io.reactivex.disposables.Disposables.empty());

            Context context = contextRef.get();

            if (null == context) {
                observer.onError(new RuntimeException("context must not be empty"));
                return;
            }

            // The context is cast to Activity, so it must be one. When the permission check fails,
            // the observer receives an error.
            if (PhotoPermissionUtils.checkStoragePermission((Activity) context)) {

                File appDir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // Only urls ending in .gif keep that extension. Every other url, including a null
                // or empty one, is saved as the current millisecond count plus .jpg, whatever its
                // real format; for example, a url ending in .png still gets a .jpg name.
                String fileName = StringUtils.isEmpty(imagePath) || !imagePath.endsWith(".gif")
                        ? System.currentTimeMillis() + ".jpg" : System.currentTimeMillis() + ".gif";

                final File file = new File(appDir, fileName);


                // Blocks while Glide downloads the url or finds it in its cache; null means the
                // fetch failed.
                String pathFrom = getCachedFilePath(imagePath, context);
                final String pathTo = file.getAbsolutePath();

                // A missing cached file ends the save with an error to the observer.
                if (null == pathFrom || !new File(pathFrom).exists()) {
                    observer.onError(new RuntimeException("cached file not found"));
                    return;
                }

                // Try-with-resources closes both streams whether the copy ends normally or by
                // IOException. The bytes are copied unchanged, so the file keeps the cached
                // format.
                try (FileInputStream fis = new FileInputStream(pathFrom);
                     FileOutputStream fos = new FileOutputStream(pathTo)) {

                    @SuppressWarnings("MismatchedReadAndWriteOfArray")
                    byte[] buffer = new byte[1444];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // The path and completion are sent before the media-scan broadcast, so the
                    // subscriber's success toast does not wait on the gallery.
                    observer.onNext(pathTo);
                    observer.onComplete();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                    observer.onError(e);
                }
            } else {
                observer.onError(new RuntimeException("storage permission denied"));
            }
        }
    }


    /**
     * Performs the same save as SaveImageObservable but first requires the ImageView to hold a
     * drawable. The saved bytes still come from Glide's cache for imagePath, not from what the
     * view shows.
     */
    public static class SaveViewImageObservable extends io.reactivex.Observable<String> {

        WeakReference<Context> contextRef;
        private ImageView imageView;
        String imagePath;

        public SaveViewImageObservable(Context context, ImageView imageView, String imagePath) {
            contextRef = new WeakReference<>(context);
            this.imageView = imageView;
            this.imagePath = imagePath;
        }

        @Override
        protected void subscribeActual(final io.reactivex.Observer<? super String> observer) {
            observer.onSubscribe(io.reactivex.disposables.Disposables.empty());

            Context context = contextRef.get();

            if (null == context) {
                observer.onError(new RuntimeException("context must not be empty"));
                return;
            }

            if (PhotoPermissionUtils.checkStoragePermission((Activity) context)) {
                File appDir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
                if (!appDir.exists()) {
                    appDir.mkdir();
                }

                // An empty view ends with an error. By this point the folder may already have
                // been created.
                if (null == imageView.getDrawable()) {
                    observer.onError(new RuntimeException("image view has no drawable"));
                    return;
                }
                String fileName = StringUtils.isEmpty(imagePath) || !imagePath.endsWith(".gif")
                        ? System.currentTimeMillis() + ".jpg" : System.currentTimeMillis() + ".gif";

                final File file = new File(appDir, fileName);


                String pathFrom = getCachedFilePath(imagePath, context);
                // 保存到相册
                final String pathTo = file.getAbsolutePath();

                if (null == pathFrom || !new File(pathFrom).exists()) {
                    observer.onError(new RuntimeException("cached file not found"));
                    return;
                }

                try (FileOutputStream fos = new FileOutputStream(pathTo);
                     FileInputStream fis = new FileInputStream(pathFrom)){

                    @SuppressWarnings("MismatchedReadAndWriteOfArray")
                    byte[] buffer = new byte[1444];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    observer.onNext(pathTo);
                    observer.onComplete();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                    observer.onError(e);
                }
            } else {
                observer.onError(new RuntimeException("storage permission denied"));
            }
        }

    }

    /**
     * 将drawable转换为bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so the drawable needs a positive width
        // and height. createBitmap rejects zero or negative sizes, such as the -1 reported by
        // drawables that have no intrinsic size.
        int width = drawable.getIntrinsicWidth();   //取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, which uses two bytes a pixel and has no alpha; anything
        // with transparency gets ARGB_8888.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;  //取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     //建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         //建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      //把drawable内容画到画布中
        return bitmap;
    }


    /**
     * Integer.MIN_VALUE on both sides is Glide's SIZE_ORIGINAL, which asks for the file as
     * downloaded. future.get() blocks the calling thread until Glide finishes. A failed or
     * interrupted download returns null, which the save observables report as a missing cached
     * file.
     */
    private static String getCachedFilePath(String url, Context context) {
        Future<File> future = Glide.with(context).download(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File file = future.get();
            return file.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return null;
    }


    /**
     * Reports the save outcome: the path is only logged, and toasts appear only while the weakly
     * held context still exists.
     */
    public static class SaveSubscriber implements io.reactivex.Observer<String> {

        WeakReference<Context> contextRef;

        public SaveSubscriber(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

        }

        @Override
        public void onNext(String filePath) {
            ALog.c("图片保存相册的地址＝＝＝＝" + filePath);
        }

        /**
         * Every failure ends here with the same failure toast: no permission, no drawable, a
         * missing cache file or an IOException.
         */
        @Override
        public void onError(Throwable e) {
            if (null != contextRef.get()) {
                ToastUtil.showToast(contextRef.get(), "保存失败");
            }
        }

        /**
         * Called right after onNext once the copy succeeds, so the success toast means the file
         * was written.
         */
        @Override
        public void onComplete() {

            if (null != contextRef.get()) {
                ToastUtil.showToast(contextRef.get(), "保存成功");
            }
        }
    }
}
