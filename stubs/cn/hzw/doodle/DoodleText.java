// Stand-in for Doodle's text item: a text drawn at its location (setText a(String) and getText p() as the project calls them).
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.b;

public class DoodleText extends DoodleItemBase {
    private String text;

    public DoodleText(a doodle, String text, float size, b color, float x, float y) {
        super(doodle, size, color, x, y);
        this.text = text;
        measure();
    }

    private void measure() {
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), bounds);
        bounds.offsetTo(0, 0);
    }

    public void a(String text) {
        this.text = text;
        measure();
        changed(PROPERTY_SIZE);
    }

    public String p() {
        return text;
    }

    @Override
    protected void drawItem(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
