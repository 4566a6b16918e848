/*
 * Glide target for the web-share thumbnail. When the bitmap is ready it wraps it in a UMImage,
 * stores it in the CommonShareUtils image field and calls shareWebPage with the platform held by
 * the PermissionShareCallback. The share therefore starts only after the thumbnail has loaded.
 */
package com.cyvozo.teacher.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.media.UMImage;

class DefaultIconTarget extends SimpleTarget< Bitmap> {

    final PermissionShareCallback callback;

    DefaultIconTarget(PermissionShareCallback PermissionShareCallback) {
        this.callback = PermissionShareCallback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition< ? super Bitmap> transition) {
        callback.utils.image = new UMImage(callback.utils.context, resource);
        callback.utils.shareWebPage(callback.media);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
