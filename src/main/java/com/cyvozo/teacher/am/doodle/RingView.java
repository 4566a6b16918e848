/*
 * Draws a filled disc and a stroked ring of the same radius, both centred in the view; colours and
 * widths are set through chainable setters. The fill paint's stroke width is used as the circle
 * diameter rather than as a line width. The ring paint's stroke width sets how thick the outline
 * is.
 */
package com.cyvozo.teacher.am.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 居中绘制的实心圆及其圆环描边
 */

public class RingView extends View {
    private Paint fillPaint = new Paint();
    private Paint ringPaint = new Paint();

    public RingView(Context context) {
        super(context);
        initPaints();
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Anti-aliasing smooths the circle edges, and the two styles separate the solid disc from the
     * outline drawn over it.
     */
    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
    }

    /**
     * Sets the diameter, not a line width. For example, 20 gives a radius of 10 for both circles.
     */
    public RingView setFillStrokeWidth(int width) {
        fillPaint.setStrokeWidth(width);
        return this;
    }

    public RingView setFillColor(int color) {
        fillPaint.setColor(color);
        return this;
    }

    public RingView setRingColor(int color) {
        ringPaint.setColor(color);
        return this;
    }

    /**
     * The stroke is centred on the radius, so half of it extends outside the disc and may be
     * clipped if the view leaves too little room.
     */
    public RingView setRingStrokeWidth(int width) {
        ringPaint.setStrokeWidth(width);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division centres on the lower pixel for odd sizes; for example, a width of 41
        // gives centerX 20.
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // 两个圆的半径都取实心画笔宽度的一半
        canvas.drawCircle(centerX, centerY, fillPaint.getStrokeWidth() / 2, fillPaint);
        // Drawn second so that the ring covers the disc's edge.
        canvas.drawCircle(centerX, centerY, fillPaint.getStrokeWidth() / 2, ringPaint);
    }
}
