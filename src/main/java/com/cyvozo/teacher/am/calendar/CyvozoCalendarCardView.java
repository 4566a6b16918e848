/*
 * Draws month-grid cells for the calendar view library: a selection circle, a small dot for days
 * whose first scheme has type 1, and the day text. circleRadius and dotOffset stay zero until
 * onPreviewHook sets them from the cell height, so the selection and dot drawing depend on that
 * hook running first. Text colour depends on whether the cell is selected, has a scheme, or is
 * today.
 */
package com.cyvozo.teacher.am.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.List;

/**
 * @describe 月视图
 */
public class CyvozoCalendarCardView extends MonthView {

    /**
     * Pixel distance used to place the dot above the cell bottom. It is zero until onPreviewHook
     * sets it.
     */
    private int dotOffset;
    private int selectedColor = Color.parseColor("#EF4C4F");
    /**
     * One paint is reused for every dot, and onDrawScheme sets its colour before each draw instead
     * of relying on the constructor colour.
     */
    private Paint dotPaint = new Paint();
    private float dotRadius;
    private int textColor = Color.parseColor("#333333");
    private int mutedTextColor = Color.parseColor("#CCCCCC");
    /**
     * Radius of the selection circle: 20 dp converted to whole pixels in onPreviewHook.
     */
    private int circleRadius;

    public CyvozoCalendarCardView(Context context) {
        super(context);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(selectedColor);
        // Fixed at 2 dp when the view is built, because the dot size does not depend on the cell
        // size.
        dotRadius = ScreenUtils2.dpToPxFloat(context, 2.0F);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centres the circle in the cell whose top-left corner is (x, y).
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
                circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onPreviewHook() {
        // Both values are recomputed on each call, so they follow the current mItemHeight.
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 20.0F);
        // Integer division runs before the multiply. With mItemHeight = 100 and circleRadius = 60, (40 / 11)
        // * 5 = 3 * 5 = 15, not about 18.
        dotOffset = (mItemHeight - circleRadius) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Reads only the first scheme's type. Other schemes and other types draw no dot.
        final boolean selected = isSelected(calendar);
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes != null && schemes.size() > 0) {
            if (schemes.get(0).getType() == 1) {
                // The dot is white when isSelected(calendar) is true, otherwise selectedColor.
                if (selected) {
                    dotPaint.setColor(Color.WHITE);
                } else {
                    dotPaint.setColor(selectedColor);
                }
                // The dot sits dotOffset above y + mItemHeight, shifted down by half its radius.
                canvas.drawCircle(x + mItemWidth / 2,
                        y + mItemHeight - dotOffset + dotRadius / 2,
                        dotRadius,
                        dotPaint);
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Adds the cell's top y to the shared mTextBaseLine offset to get this row's baseline.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // When calendar.isCurrentDay() is true, the single character "今" is drawn with mCurDayTextPaint in place of
        // the day number.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                // This overwrites the colour of the library's mCurDayTextPaint each time a today
                // cell is drawn.
                mCurDayTextPaint.setColor(Color.WHITE);
            } else {
                mCurDayTextPaint.setColor(selectedColor);
            }
            canvas.drawText("今", cx, baselineY, mCurDayTextPaint);
        } else {
            // mSchemeTextPaint supplies only the text size. Its other settings are not carried over to this
            // paint.
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.CENTER);
            p.setFakeBoldText(true);
            p.setTextSize(mSchemeTextPaint.getTextSize());
            // Selected cells get white text on the circle. Otherwise scheme days use the darker
            // textColor and days without a scheme use mutedTextColor.
            if (isSelected) {
                p.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx, baselineY, p);
            } else if (hasScheme) {
                p.setColor(textColor);
            } else {
                p.setColor(mutedTextColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, baselineY, p);
        }
    }

}
