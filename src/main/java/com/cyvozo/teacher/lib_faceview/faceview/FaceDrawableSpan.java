/*
 * An image span that draws a fixed drawable in place of its text range, centred vertically in the
 * line, and reports line metrics sized to the drawable. Both the width and the height come from
 * the drawable's bounds, so callers must set them before the span is measured. FaceUtils sets them
 * to a square that starts at 0,0.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FaceDrawableSpan extends DynamicDrawableSpan {

    private Drawable drawable;

    public FaceDrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // Centres the drawable in the line box. With top 0, bottom 60 and a drawable 40 px tall,
        // transY is (60 - 40) / 2 + 0 = 10.
        int transY = (((bottom - top) - getDrawable().getBounds().bottom) / 2 + top);
        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // When metrics are requested, the line is made to reserve about the drawable's height.
        // With font top -50, bottom 13 and a 40 px drawable: fontHeight is 63, centerY 31,
        // drCenterY 20, top 5 and bottom 35, giving an ascent of -35 and a descent of 5.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as the given paint
            int fontHeight = pfm.bottom - pfm.top;//字体高度
            int drHeight = rect.bottom - rect.top;//drawable高度
            int centerY = fontHeight / 2;//字体线中心
            int drCenterY = drHeight / 2;//drawable线中心
            int top = drCenterY - centerY / 2;//drawable在中心线上坐标
            int bottom = drCenterY + centerY / 2;//drawable在中心线下的坐标
            fm.top = -bottom;
            fm.ascent = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The right edge equals the width only because the bounds start at x = 0.
        return rect.right;
    }
}
