// Stand-in for Doodle: what its items share (colour, pen, shape, size, location, scale limits, listeners).
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.b;
import cn.hzw.doodle.p.d_2;
import cn.hzw.doodle.p.e_2;
import cn.hzw.doodle.p.f_2;
import cn.hzw.doodle.p.g_2;

public abstract class DoodleItemBase implements f_2 {
    /** Property ids given to item listeners. */
    public static final int PROPERTY_COLOR = 1, PROPERTY_LOCATION = 2, PROPERTY_SIZE = 3;
    protected final a doodle;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect bounds = new Rect();
    protected float x, y, size, scale = 1, minScale = 0.01f, maxScale = 100;
    private b color;
    private final e_2 pen;
    private final g_2 shape;
    private final List<d_2> listeners = new ArrayList<>();

    protected DoodleItemBase(a doodle, float size, b color, float x, float y) {
        this.doodle = doodle;
        this.size = size;
        this.color = color;
        this.x = x;
        this.y = y;
        pen = doodle.getPen();
        shape = doodle.getShape();
    }

    protected void changed(int property) {
        for (d_2 listener : new ArrayList<>(listeners)) listener.a(property);
        doodle.b();
    }

    @Override public b getColor() { return color; }
    @Override public void setColor(b color) { this.color = color; changed(PROPERTY_COLOR); }
    @Override public e_2 getPen() { return pen; }
    public g_2 getShape() { return shape; }
    @Override public float getSize() { return size; }
    @Override public void a(float x, float y) { this.x = x; this.y = y; changed(PROPERTY_LOCATION); }
    @Override public void a(d_2 listener) { listeners.remove(listener); }
    @Override public void b(d_2 listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    @Override public Rect e() { return bounds; }
    @Override public void d(float scale) { maxScale = scale; }
    @Override public void e(float scale) { minScale = scale; }

    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = Math.max(minScale, Math.min(maxScale, scale)); changed(PROPERTY_SIZE); }

    /** Draws the item at its location and scale, with its pen, shape and colour set on the paint. */
    @Override
    public void draw(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        if (pen != null) pen.a(this, paint);
        if (shape != null) shape.a(this, paint);
        if (color != null) color.a(this, paint);
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        drawItem(canvas, paint);
        canvas.restore();
    }

    protected abstract void drawItem(Canvas canvas, Paint paint);
}
