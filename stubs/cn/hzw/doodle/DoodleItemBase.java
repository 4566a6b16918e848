// Stand-in for Doodle: what its items share (colour, pen, shape, size, location, scale limits, listeners).
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;

public abstract class DoodleItemBase implements IDoodleSelectableItem {
    /** Property ids given to item listeners. */
    public static final int PROPERTY_COLOR = 1, PROPERTY_LOCATION = 2, PROPERTY_SIZE = 3;
    protected final IDoodle doodle;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect bounds = new Rect();
    protected float x, y, size, scale = 1, minScale = 0.01f, maxScale = 100;
    private IDoodleColor color;
    private final IDoodlePen pen;
    private final IDoodleShape shape;
    private final List<IDoodleItemListener> listeners = new ArrayList<>();

    protected DoodleItemBase(IDoodle doodle, float size, IDoodleColor color, float x, float y) {
        this.doodle = doodle;
        this.size = size;
        this.color = color;
        this.x = x;
        this.y = y;
        pen = doodle.getPen();
        shape = doodle.getShape();
    }

    protected void changed(int property) {
        for (IDoodleItemListener listener : new ArrayList<>(listeners)) listener.onPropertyChanged(property);
        doodle.refresh();
    }

    @Override public IDoodleColor getColor() { return color; }
    @Override public void setColor(IDoodleColor color) { this.color = color; changed(PROPERTY_COLOR); }
    @Override public IDoodlePen getPen() { return pen; }
    public IDoodleShape getShape() { return shape; }
    @Override public float getSize() { return size; }
    @Override public void setLocation(float x, float y) { this.x = x; this.y = y; changed(PROPERTY_LOCATION); }
    @Override public void removeItemListener(IDoodleItemListener listener) { listeners.remove(listener); }
    @Override public void addItemListener(IDoodleItemListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    @Override public Rect getBounds() { return bounds; }
    @Override public void d(float scale) { maxScale = scale; }
    @Override public void e(float scale) { minScale = scale; }

    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = Math.max(minScale, Math.min(maxScale, scale)); changed(PROPERTY_SIZE); }

    /** Draws the item at its location and scale, with its pen, shape and colour set on the paint. */
    @Override
    public void draw(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        if (pen != null) pen.config(this, paint);
        if (shape != null) shape.config(this, paint);
        if (color != null) color.config(this, paint);
        canvas.save();
        // Only moves and scales around the location; Doodle's items can also be rotated and scaled
        // about a pivot point, which this stub leaves out.
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        drawItem(canvas, paint);
        canvas.restore();
    }

    protected abstract void drawItem(Canvas canvas, Paint paint);
}
