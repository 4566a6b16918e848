/*
 * Receives a bitmap loaded by Glide, blurs it on a new thread and sets the result as the
 * background of the activity's rlBg layout. The blur runs off the main thread, and runOnUiThread
 * brings the result back because views may only be changed on the UI thread. rlBg is checked for
 * null on both threads, and nothing is set if it is missing.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvozo.lib.common.util.BlurUtils;

class BlurBackgroundTarget extends SimpleTarget<Bitmap> {
    final ThematicDetailActivity activity;

    BlurBackgroundTarget(ThematicDetailActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        new Thread(() -> {
            if (activity.rlBg == null) {
                return;
            }
            // The result is held in a final local so the UI-thread lambda can capture it; 0.25f
            // and 15 are passed to BlurUtils as given.
            final Bitmap blur = BlurUtils.blur(resource, 0.25f, 15);
            // 创建Drawable
            activity.runOnUiThread(() -> {
                RelativeLayout rlBg = activity.rlBg;
                if (rlBg != null) {
                    rlBg.setBackground(new BitmapDrawable(activity.getResources(), blur));
                }
            });

        }).start();
    }

    /**
     * Nothing is released on clear, so a background that was already set stays in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
