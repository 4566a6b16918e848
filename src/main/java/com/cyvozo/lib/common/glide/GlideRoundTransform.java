/*
 * A Glide bitmap transformation that rounds the corners of the image at the source's own size
 * rather than the requested output size. It paints the source through a clamped BitmapShader into
 * a rounded rectangle on a pooled or newly made ARGB_8888 bitmap, using a radius fixed at
 * construction.
 */
package com.cyvozo.lib.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp corner radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        // Radius in pixels is dp times screen density, e.g. 4 dp at density 2.0 gives 8 px; the
        // value goes into an instance field.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius, rounded to whole pixels, goes into the cache key so different radii are
        // cached separately; radii that round to the same value share entries.
        messageDigest.update((GlideRoundTransform.class.getName() + Math.round(radius)).getBytes(Charset.forName("UTF-8")));
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the source size when the pool supplies one, otherwise
        // allocates a new bitmap.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
