// Stand-in for haibin CalendarView: the common part of its month and week views (grid of days, paints, taps, swipes).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarPageView extends View {
    /** Item height, item width and text baseline inside an item (names as the project reads them). */
    protected int p, q, r;
    /** Scheme paint, selected paint, day-number paint, today paint. */
    protected Paint h = paint(0xFFEF4C4F), i = paint(0xFFEF4C4F), j = paint(0xFF333333), l = paint(0xFFEF4C4F);
    CalendarView owner;
    List<Calendar> items = new ArrayList<>();
    private int prepared = -1;
    private final GestureDetector gestures;

    public CalendarPageView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        j.setTextSize(text);
        l.setTextSize(text);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int col = q == 0 ? -1 : (int) (e.getX() / q), row = p == 0 ? -1 : (int) (e.getY() / p);
                int index = row * 7 + col;
                if (owner != null && col >= 0 && col < 7 && row >= 0 && index < items.size()) owner.click(items.get(index));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent a, MotionEvent b, float vx, float vy) {
                if (owner == null || Math.abs(vx) <= Math.abs(vy)) return false;
                owner.page(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /** Runs once the item sizes are known, before drawing. */
    protected void c() {
    }

    /** Whether the day is selected. */
    protected boolean b(Calendar calendar) {
        return owner != null && owner.isSelected(calendar);
    }

    abstract void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean selected);

    void setItems(List<Calendar> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int rows = (items.size() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), rows * (owner == null ? 0 : owner.itemHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        q = getWidth() / 7;
        p = owner == null ? 0 : owner.itemHeight;
        Paint.FontMetrics fm = j.getFontMetrics();
        r = (int) (p / 2f - (fm.ascent + fm.descent) / 2);
        if (prepared != q * 100000 + p) {
            prepared = q * 100000 + p;
            c();
        }
        for (int n = 0; n < items.size(); n++) {
            Calendar day = items.get(n);
            drawItem(canvas, day, (n % 7) * q, (n / 7) * p, day.hasScheme(), b(day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /** Draws the day number, greyed outside the shown month: the plain view used when a layout names none. */
    void drawNumber(Canvas canvas, Calendar calendar, int x, int y, boolean selected) {
        if (selected) canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(p, q) / 2f - 2, i);
        Paint paint = calendar.isCurrentDay() ? l : j;
        int color = paint.getColor();
        paint.setColor(selected ? Color.WHITE : calendar.isCurrentMonth() ? color : Color.LTGRAY);
        canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, y + r, paint);
        paint.setColor(color);
    }
}
