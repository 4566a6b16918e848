// Stand-in for SimpleIconView: a view that draws a simple line icon; the project uses it as a close button (a cross).
package com.lance.simple_incons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SimpleIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawLine(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        canvas.drawLine(getWidth() - inset, inset, inset, getHeight() - inset, paint);
    }
}
