/*
 * A Glide bitmap transformation that cuts the loaded image to the shape of a drawable mask.
 * transform sizes its output from the screen, not from the requested size: a third of the display
 * width for wide or square sources, a quarter of the display height for tall ones, keeping the
 * source aspect ratio. It center-crops the source to that size, draws the mask onto a new
 * ARGB_8888 bitmap and then draws the crop over it with SRC_IN, so only pixels where the mask is
 * opaque remain.
 */
package com.cyvozo.lib.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideMaskTransform extends BitmapTransformation {

    private Paint paint;
    private Context context;
    private int maskResId;

    public GlideMaskTransform(Context context, int maskResId) {
        this.context = context;
        this.maskResId = maskResId;
        paint = new Paint();
        // SRC_IN keeps drawn pixels only where the destination already has alpha, which is why the
        // mask must be drawn onto the canvas first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Drawable mask = ContextCompat.getDrawable(context, maskResId);

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        double ratio = 1;
        // These 100 by 100 defaults are used only when the source height is 0.
        int targetWidth = 100;
        int targetHeight = 100;

        if ( height != 0 ) {
            ratio = (double) width * 1.0 / (double) height;
            // With a 1080x1920 display, an 800x600 source gives ratio 1.333, width 360 and height
            // 270; a 600x800 source gives height 480 and width 360.
            if ( width >= height ) {
                targetWidth = getTargetWidth();
                targetHeight = (int) ( targetWidth / ratio );
            } else {
                targetHeight = getTargetHeight();
                targetWidth = (int) ( targetHeight * ratio );
            }
        }

        Bitmap result = TransformationUtils.centerCrop(pool, toTransform,
                targetWidth, targetHeight);

        Bitmap mutableBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        mask.setBounds(0, 0, targetWidth, targetHeight);
        mask.draw(canvas);

        // Drawn at the origin because the crop already has exactly the mask's bounds.
        canvas.drawBitmap(result, 0, 0, paint);

        return mutableBitmap;
    }

    //获取屏幕的宽度
    public int getWindowWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    public int getTargetWidth() {
        return getWindowWidth(context) / 3;
    }

    //获取屏幕的高度
    public int getWindowHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    public int getTargetHeight() {
        return getWindowHeight(context) / 4;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key differs only by mask id, so transformations with different masks are cached
        // apart.
        messageDigest.update(("CustomShapeTransformation" + maskResId).getBytes(Charset.forName("UTF-8")));
    }
}
