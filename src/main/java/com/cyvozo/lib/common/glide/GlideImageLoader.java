package com.cyvozo.lib.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvozo.lib.common.extension.ImageExtensionsKt;

public class GlideImageLoader {

    /**
     * 加载res图片
     */
    public static void loadResource(Context context, int resId, ImageView iv) {
        // dontAnimate drops any transition, so the loaded drawable replaces the view's content
        // without a fade.
        RequestBuilder<Drawable> load = Glide.with(context).load(resId);
        load.dontAnimate().into(iv);
    }

    /**
     * 加载裁剪的图片
     */
    public static void loadCropped(Context context, String src, ImageView iv) {
        // Decoded as a Bitmap, so an animated source such as a GIF shows only its first frame;
        // centerCrop fills the view and trims the overflow.
        RequestBuilder<?> load = Glide.with(context)
                .asBitmap()
                .load(src);
        load.centerCrop().dontAnimate().into(iv);
    }

    /**
     * 加载图片支持图片缓存,失败,占位
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView iv, int placeholder, int error) {
        RequestBuilder<?> load = Glide.with(context)
                .asBitmap()
                .load(url);

        // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk, and
        // fitCenter scales the whole image inside the view without trimming it.
        load.dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(iv);

    }

    /**
     * 加载一个圆形图片
     */
    public static void loadCircle(Context context, String url, ImageView iv, int placeholder, int error) {
        // Loads as a Drawable rather than a Bitmap and applies GlideCircleTransform, with the same
        // caching and placeholder handling as loadWithPlaceholder.
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(url);
        load.dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .transform(new GlideCircleTransform(context))
                .into(iv);

    }

    /**
     * 加载本地文件图片
     */
    public static void loadFile(Context context, String url, ImageView iv) {
        url = "file://" + url;
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(url);
        load.centerCrop()
                .dontAnimate()
                .into(iv);
    }

    /**
     * 加载文件并带占位图片
     */
    public static void loadFileWithPlaceholder(Context context, String url, ImageView iv, int placeholder, int error) {
        url = "file://" + url;
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(url);
        load.centerCrop()
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .into(iv);
    }

    public static void loadUri(Context context, Uri uri, ImageView iv, int placeholder, int error) {
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(uri);
        load.centerCrop()
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .into(iv);
    }

    public static void loadSmart(Context context, String url, ImageView iv, int placeholder, int error) {
        // A null context returns with the view untouched; a null url shows the error resource
        // directly, skipped when error is 0 because 0 is not a valid resource id.
        if (context == null) {
            return;
        }
        if (url == null) {
            if (error != 0) {
                iv.setImageResource(error);
            }
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            //网络图片
            loadWithPlaceholder(context, url, iv, placeholder, error);
        } else {
            //文件图片
            loadFileWithPlaceholder(context, url, iv, placeholder, error);
        }
    }

    /**
     * Same null handling and scheme choice as loadSmart, but the image becomes the view's
     * background through a CustomTarget instead of going into an ImageView.
     */
    public static void loadBackground(Context context, String url, final View view, int placeholder, int error) {
        if (context == null) {
            return;
        }
        if (url == null) {
            if (error != 0) {
                view.setBackgroundResource(error);
            }
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file://" + url;
        }
        Glide.with(context).load(url).dontAnimate()
                .fitCenter()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource.getCurrent());
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // Glide passes the placeholder here and the error drawable to
                        // onLoadFailed; each is applied only when non-null, so a missing one
                        // leaves the current background.
                        if (placeholder != null) {
                            view.setBackground(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            view.setBackground(errorDrawable);
                        }
                    }

                    // Nothing is reset here, so the last background stays on the view after the
                    // request is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static void loadWithOptions(String path, ImageView imageView,
                                       @DrawableRes int placeHolderRes, @DrawableRes int ErrorRes,
                                       int priority, boolean isDontAnim) {
        // The Kotlin extension takes its arguments in a different order: priority comes before the
        // placeholder and error ids.
        ImageExtensionsKt.loadUrl(imageView, path, priority, placeHolderRes, ErrorRes, isDontAnim);
    }
}
