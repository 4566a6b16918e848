/*
 * Draws a dimmed overlay with a rounded window cut into it. Each draw fills the view, then erases
 * a rounded rectangle inset by the padding, so the hole is moved by changing the padding and
 * shaped by the corner radius.
 */
package com.cyvozo.lib.common.view.hollow_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide mask: dims the whole view except a rounded hole, the area inside its padding, that shows
 * what lies under it.
 */
public class RoundCornerHollowView extends View {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private float cornerRadius;

    public RoundCornerHollowView(Context context) {
        this(context, null);
    }

    public RoundCornerHollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives the view its own bitmap, so the CLEAR paint erases only this
        // overlay and the hole shows what lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0x99000000);
        // The hole is rebuilt on every draw, so it follows size and padding changes. With the
        // default radius of 0, the corners are square.
        hole.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(hole, cornerRadius, cornerRadius, clearPaint);
    }
}
