/*
 * Draws each day cell of a month grid for the haibin CalendarView library. The selected day gets a
 * filled circle. The day number, or 今 for the current day, is drawn bold and centred. The first
 * scheme's label is drawn below the number. Colours follow the first scheme's type, with different
 * rules for the number and the label. For the number, types 1 and 3 are dark, and any other type
 * or no scheme is muted. For the label, type 1 takes the accent colour and types 2 or 3 the muted
 * one. Selection turns both white.
 */
package com.cyvozo.teacher.am.curriculum.calendar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.List;

public class CourseTableMonthView extends MonthView {

    private int accentColor = Color.parseColor("#FF7869");
    private int textColor = Color.parseColor("#333333");
    private int mutedColor = Color.parseColor("#CCCCCC");
    /**
     * Selection circle radius in pixels; it is 0 until onPreviewHook converts 21dp.
     */
    private int circleRadius;

    public CourseTableMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centre of the cell: a 100x120 cell at (200, 240) gives (250, 300).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The library's selected paint is recoloured on every call, so any colour configured
        // elsewhere is replaced here.
        mSelectedPaint.setColor(Color.parseColor("#F6503E"));
        canvas.drawCircle(cx,cy,circleRadius,mSelectedPaint);
        return true;
    }
    @Override
    protected void onPreviewHook() {
        // The float pixel value is truncated to int; at density 3, 21dp becomes 63px.
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 21f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isSelected(calendar);
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes != null && schemes.size() > 0) {
            Calendar.Scheme scheme = schemes.get(0);
            // Selection overrides the type colour; a type other than 1, 2 or 3 keeps whatever
            // colour mSchemeTextPaint had from the previous cell.
            if (isSelected) {
                mSchemeTextPaint.setColor(Color.WHITE);
            } else if (scheme.getType() == 1) {
                mSchemeTextPaint.setColor(accentColor);
            } else if (scheme.getType() == 2 || scheme.getType() == 3) {
                mSchemeTextPaint.setColor(mutedColor);
            }
            int textSize = ScreenUtils2.spToPx(getContext(), 9F);
            mSchemeTextPaint.setTextSize(textSize);
            // The label is horizontally centred and its baseline sits 39dp below the cell top,
            // under the number's 25dp baseline.
            canvas.drawText(scheme.getScheme(), x + mItemWidth / 2f, y + ScreenUtils2.dpToPx(getContext(), 39f), mSchemeTextPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The number's baseline is a fixed 25dp below the cell top, not the vertical centre the
        // selection circle uses.
        int cY = y + ScreenUtils2.dpToPx(getContext(), 25f) ;
        int cX = x + mItemWidth / 2;
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                mCurDayTextPaint.setColor(Color.WHITE);
            } else {
                // The current day shows 今 in the accent colour, or in white when it is also
                // selected.
                mCurDayTextPaint.setColor(accentColor);
            }
            canvas.drawText("今", cX, cY, mCurDayTextPaint);
        } else {
            // A fresh bold, centred, 16sp paint is built per cell, so colour changes never carry
            // over between cells as they can with mSchemeTextPaint.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            int textSize = ScreenUtils2.spToPx(getContext(), 16F);
            paint.setTextSize(textSize);
            if (isSelected) {
                paint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()), cX, cY, paint);
            } else {
                List<Calendar.Scheme> schemes = calendar.getSchemes();
                if (schemes != null && schemes.size() > 0) {
                    Calendar.Scheme scheme = schemes.get(0);
                    // Type 3 is dark here but muted in the scheme label, so a type 3 day shows a
                    // dark number over a muted label.
                    if (scheme.getType() == 1 || scheme.getType() == 3) {
                        paint.setColor(textColor);
                    } else {
                        paint.setColor(mutedColor);
                    }
                } else {
                    paint.setColor(mutedColor);
                }
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cX, cY, paint);


        }

    }
}
