// Stand-in for Doodle's DoodleText: a text drawn at its location.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;

/**
 * Draws its text with a fill paint, top edge at the item's origin, and remeasures the bounds
 * whenever the text changes.
 */
public class DoodleText extends DoodleItemBase {
    private String text;

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        super(doodle, size, color, x, y);
        this.text = text;
        measure();
    }

    private void measure() {
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), bounds);
        bounds.offsetTo(0, 0);
    }

    public void setText(String text) {
        this.text = text;
        measure();
        changed(PROPERTY_SIZE);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void drawItem(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
