/*
 * Glide bitmap transformation that crops each image to a circle through
 * TransformationUtils.circleCrop. The constructor ignores its Context.
 */
package com.cyvozo.lib.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a circle (the largest centered one).
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes come from the class name alone, so every instance writes the same disk
        // cache key.
        messageDigest.update(GlideCircleTransform.class.getName().getBytes(Charset.forName("UTF-8")));
    }
}
