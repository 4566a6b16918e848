/*
 * Glide target for shareImageUrl. Once the bitmap at the requested URL loads, it is wrapped in a
 * UMImage, stored on CommonShareUtils and passed straight to shareImage with the platform held by
 * the UrlShareCallback.
 */
package com.cyvozo.teacher.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.media.UMImage;

class UrlImageTarget extends SimpleTarget< Bitmap> {

    final UrlShareCallback callback;

    UrlImageTarget(UrlShareCallback srlShareCallback) {
        this.callback = srlShareCallback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition< ? super Bitmap> transition) {
        callback.utils.image = new UMImage(callback.utils.context, resource);
        callback.utils.shareImage(callback.media, callback.utils.image);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
