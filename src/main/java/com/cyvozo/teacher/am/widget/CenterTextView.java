/*
 * TextView that draws its own text through a StaticLayout instead of calling TextView's onDraw.
 * Each line is centred within the view's width, with 1.1 line spacing. Only the text, the text
 * size and the current colour carry over to the paint. Typeface, padding and other TextView
 * styling do not affect what is drawn.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CenterTextView extends TextView {

    private StaticLayout staticLayout;
    private TextPaint textPaint;
    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateLayout() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // The wrap width is getWidth, so the layout only wraps correctly once the view has been
        // measured.
        staticLayout = new StaticLayout(getText(), textPaint,
                getWidth(), Layout.Alignment.ALIGN_CENTER, 1.1f, 0, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is rebuilt before each draw so the current text, size and colour are shown.
        updateLayout();
        staticLayout.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding here passes the new width to the layout, although onDraw rebuilds it again
        // anyway.
        updateLayout();
    }
}
