// Stand-in for Doodle's path item: a stroke drawn with the doodle's pen, shape, colour and size, in picture coordinates.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodlePath extends DoodleItemBase {
    private final Path path = new Path();

    /** Starts a stroke at a point of the picture. */
    public DoodlePath(IDoodle doodle, float startX, float startY) {
        super(doodle, doodle.getSize(), doodle.getColor().copy(), 0, 0);
        path.moveTo(startX, startY);
    }

    /** Continues the stroke to a point of the picture. */
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        RectF r = new RectF();
        path.computeBounds(r, true);
        r.roundOut(bounds);
        doodle.refresh();
    }

    @Override
    protected void drawItem(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        canvas.drawPath(path, paint);
    }
}
