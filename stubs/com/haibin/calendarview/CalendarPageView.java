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

/**
 * Only taps and swipes are handled here. The library also reports long presses to a listener set
 * on the calendar, and this stub offers no such listener.
 */
public abstract class CalendarPageView extends View {
    /** Item height, item width and text baseline inside an item. */
    protected int mItemHeight, mItemWidth, mTextBaseLine;
    /** Scheme paint, selected paint, scheme-text paint (also the day numbers here), today paint. */
    protected Paint mSchemePaint = paint(0xFFEF4C4F), mSelectedPaint = paint(0xFFEF4C4F), mSchemeTextPaint = paint(0xFF333333), mCurDayTextPaint = paint(0xFFEF4C4F);
    CalendarView owner;
    List<Calendar> items = new ArrayList<>();
    private int prepared = -1;
    private final GestureDetector gestures;

    public CalendarPageView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mSchemeTextPaint.setTextSize(text);
        mCurDayTextPaint.setTextSize(text);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int col = mItemWidth == 0 ? -1 : (int) (e.getX() / mItemWidth), row = mItemHeight == 0 ? -1 : (int) (e.getY() / mItemHeight);
                int index = row * 7 + col;
                if (owner != null && col >= 0 && col < 7 && row >= 0 && index < items.size()) owner.click(items.get(index));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent a, MotionEvent b, float vx, float vy) {
                // A swipe here jumps straight to the next or previous page with no animation. The
                // library pages months and weeks through a ViewPager that scrolls between them.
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
    protected void onPreviewHook() {
    }

    /** Whether the day is selected. */
    protected boolean isSelected(Calendar calendar) {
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
        mItemWidth = getWidth() / 7;
        mItemHeight = owner == null ? 0 : owner.itemHeight;
        Paint.FontMetrics fm = mSchemeTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (fm.ascent + fm.descent) / 2);
        if (prepared != mItemWidth * 100000 + mItemHeight) {
            prepared = mItemWidth * 100000 + mItemHeight;
            onPreviewHook();
        }
        for (int n = 0; n < items.size(); n++) {
            Calendar day = items.get(n);
            drawItem(canvas, day, (n % 7) * mItemWidth, (n / 7) * mItemHeight, day.hasScheme(), isSelected(day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /** Draws the day number, greyed outside the shown month: the plain view used when a layout names none. */
    void drawNumber(Canvas canvas, Calendar calendar, int x, int y, boolean selected) {
        if (selected) canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemHeight, mItemWidth) / 2f - 2, mSelectedPaint);
        Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint;
        int color = paint.getColor();
        paint.setColor(selected ? Color.WHITE : calendar.isCurrentMonth() ? color : Color.LTGRAY);
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        paint.setColor(color);
    }
}
