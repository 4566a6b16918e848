/*
 * Shows a bottom share dialog with up to three platform rows and a cancel row, and shares a web
 * link with a title, description and thumbnail through ShareAction. Picking a platform dismisses
 * the dialog and requests storage write permission through RxPermissions. Once it is granted, the
 * dialog shares at once if an image is set, or first loads one with Glide from imageUrl or a
 * bundled default. Share outcomes and permission denial go to the optional ShareCallback. The
 * context must be an Activity, since it is cast for RxPermissions and ShareAction, and the
 * platform visibility flags must be set before the first show because onCreate reads them.
 */
package com.cyvozo.teacher.am.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Description: 分享弹框
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    private LinearLayout wechatLayout;
    private LinearLayout wechatCircleLayout;
    private LinearLayout qqLayout;
    private TextView cancelText;
    private String url;
    private String description;
    private String title;
    /**
     * Thumbnail for the shared link; once it is set, later shares reuse it and skip the Glide
     * load.
     */
    UMImage image;
    /**
     * The three show flags are read only in initViews, so changes after the first show have no
     * effect on the rows.
     */
    private boolean showWechat = true;
    private boolean showWechatCircle = true;
    private boolean showQq = true;
    /**
     * Stays null unless set through setCallback. While it is null, share results and permission
     * denial produce no feedback.
     */
    public ShareCallback callback;
    /**
     * Created in onCreate and used by shareWithPermission, which runs only from clicks on the
     * created dialog.
     */
    private RxPermissions permissionHelper;
    Context context;
    /**
     * Thumbnail source; when it is empty, the bundled default icon is loaded instead.
     */
    String imageUrl;

    public interface ShareCallback {
        void onShareError();

        void onShareSuccess();

        void onShareCancel();

        void onPermissionDenied();

        void onShareStart(SHARE_MEDIA share_media);
    }

    /**
     * Ready-made callback that shows a toast for each outcome; onShareStart does nothing.
     */
    public static class DefaultShareCallback implements ShareCallback {

        @Override
        public void onShareError() {
            ToastUtil.showToast("分享失败啦");
        }

        @Override
        public void onShareSuccess() {
            ToastUtil.showToast("分享成功啦");

        }

        @Override
        public void onShareCancel() {
            ToastUtil.showToast("分享取消了");
        }

        @Override
        public void onPermissionDenied() {
            ToastUtil.showToast("请到设置中添加相关权限");
        }

        @Override
        public void onShareStart(SHARE_MEDIA share_media) {

        }
    }

    private void bindClicks() {
        wechatLayout.setOnClickListener(this);
        wechatCircleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    private void initViews() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_common, null);
        wechatLayout = view.findViewById(R.id.ll_share_wechat);
        wechatCircleLayout = view.findViewById(R.id.ll_share_wechat_circle);
        qqLayout = view.findViewById(R.id.ll_share_qq);
        cancelText = view.findViewById(R.id.textViewCancel);
        // Rows are shown or hidden from the flags as they stand when the layout is built.
        wechatLayout.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        wechatCircleLayout.setVisibility(showWechatCircle ? View.VISIBLE : View.GONE);
        qqLayout.setVisibility(showQq ? View.VISIBLE : View.GONE);

        setContentView(view);
    }

    /**
     * Empty title and description are replaced by a single space in fillDefaults, so empty text is
     * not passed to the share.
     */
    public ShareDialog(@NonNull Context context, String url, String title, String description) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        fillDefaults();

    }

    public ShareDialog(@NonNull Context context, String url, String title, String description, String imageUrl) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        fillDefaults();

    }


    private void fillDefaults() {
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        if (TextUtils.isEmpty(description)) {
            description = " ";
        }

    }

    public boolean isWechatVisible() {
        return showWechat;
    }

    @Override
    public void onClick(View v) {

        // Every platform row dismisses the dialog before requesting permission; when url is empty,
        // nothing follows the dismiss.
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                dismiss();
                shareWithPermission(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_wechat_circle:
                dismiss();
                shareWithPermission(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_qq:
                dismiss();
                shareWithPermission(SHARE_MEDIA.QQ);
                break;
            case R.id.textViewCancel:
                dismiss();
                break;
            default:
                break;


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        bindClicks();
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        permissionHelper = new RxPermissions((Activity) context);
        permissionHelper.setLogging(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The transparent drawable is replaced at once by the top_coner_bg resource, which is
            // the background that stays.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.top_coner_bg);
            window.setAttributes(params);


        }


    }

    /**
     * Forwards share events to a ShareCallback that may be null, in which case each event is
     * dropped; results and errors are also logged through ALog.
     */
    private static class ShareListenerAdapter implements UMShareListener {
        private ShareCallback callback;

        ShareListenerAdapter(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ALog.c("plat", "platform" + share_media);

            if (callback != null) {
                callback.onShareSuccess();
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            if (callback != null) {
                callback.onShareError();
            }
            if (throwable != null) {
                ALog.c("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareCancel();
            }
        }

    }

    private void shareWeb(SHARE_MEDIA type) {

        // On the permission path, image has already been set by the time this runs, either earlier
        // or by ShareImageTarget just before.
        UMWeb web = new UMWeb(url);
        web.setDescription(description);
        web.setTitle(title);
        web.setThumb(image);

        // The adapter captures the callback as it is now, so a later setCallback does not affect
        // a share already started.
        new ShareAction((Activity) context).setPlatform(type).setCallback(new ShareListenerAdapter(callback)).withMedia(web).share();

    }

    public void setWechatVisible(boolean visible) {
        this.showWechat = visible;
    }

    public void setWechatCircleVisible(boolean visible) {
        this.showWechatCircle = visible;
    }

    public UMImage getImage() {
        return image;
    }

    public boolean isWechatCircleVisible() {
        return showWechatCircle;
    }

    public boolean isQqVisible() {
        return showQq;
    }

    public void setQqVisible(boolean qqVisible) {
        this.showQq = qqVisible;
    }

    @SuppressLint("CheckResult")
    private void shareWithPermission(SHARE_MEDIA type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {

            // The consumer holds this dialog and the chosen platform so the asynchronous
            // permission result can continue the share.
            permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new SharePermissionConsumer(this,type));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }
     /**
      * Glide target that wraps the loaded bitmap in a UMImage, stores it on the dialog and shares;
      * a failed load starts no share and fires no callback, since only onResourceReady acts.
      */
     private static class ShareImageTarget extends SimpleTarget<Bitmap> {
         final SharePermissionConsumer consumer;

         ShareImageTarget(SharePermissionConsumer consumer) {
             this.consumer = consumer;
         }

         @Override
         public void onLoadCleared(@Nullable Drawable placeholder) {

         }

         @Override
         public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

             UMImage umImage = new UMImage(consumer.dialog.context, resource);
             // Storing the image means later shares from this dialog skip the load.
             consumer.dialog.setImage(umImage);
             consumer.dialog.shareWeb(consumer.media);
         }
     }
    /**
     * Handles the combined permission result; denial is reported through onPermissionDenied only
     * when a callback is set.
     */
    private static class SharePermissionConsumer implements Consumer<Boolean> {
        final ShareDialog dialog;
        final SHARE_MEDIA media;

        SharePermissionConsumer(ShareDialog dialog, SHARE_MEDIA media) {
            this.dialog = dialog;
            this.media = media;
        }

        @Override
        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {

            if (aBoolean) {
                if (dialog.image != null) {
                    dialog.shareWeb(media);
                    return;
                }
                // Load the thumbnail bitmap before sharing
                Glide.with(dialog.context).asBitmap().load(TextUtils.isEmpty(dialog.imageUrl)?R.mipmap.icon_share_default:dialog.imageUrl)
                        .into(new ShareImageTarget(this));
            } else {
                if (dialog.callback != null) {
                    dialog.callback.onPermissionDenied();
                }
            }


        }
    }


}
