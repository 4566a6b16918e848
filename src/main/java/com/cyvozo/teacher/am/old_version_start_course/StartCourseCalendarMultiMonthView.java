/*
 * Draws each day cell of a multi-month view from the haibin CalendarView library, showing
 * scheduling conflicts and marked days. onPreviewHook prepares paints and sizes and fixes the
 * allowed window, which runs from today to a configurable number of days ahead. onDrawSelected
 * paints the selection circle. onDrawText draws the day number, greys days outside the window, and
 * adds either a "冲突" label or a dot. onDrawScheme draws nothing, so every scheme visual comes from
 * the other two methods.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.List;

/**
 * 自定义月视图中的月视图
 */
public class StartCourseCalendarMultiMonthView extends MultiMonthView {
    private int circleRadius;
    private float dotRadius;
    private int dotOffset;
    private Paint dotPaint;
    private Paint conflictPaint;

    /**
     * Compared with Calendar.Scheme.getType(). A day may carry both types; the conflict type then
     * decides the selection colour and takes the label slot.
     */
    public static final int TYPE_CONFLICT = 1;
    public static final int TYPE_MARK = 2;

    private int colorAccent = Color.parseColor("#EF4C4F");
    private int colorText = Color.parseColor("#333333");
    private int colorDisabled = Color.parseColor("#CCCCCC");
    private int colorSelectedBg = Color.parseColor("#F4F5F7");

    /**
     * Upper end of the selectable window in milliseconds, computed in onPreviewHook.
     */
    private long maxTime;
    private Calendar minCalendar;

    public StartCourseCalendarMultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        //绘制选中日期背景
        this.mSelectedPaint.setColor(colorAccent);
        List<Calendar.Scheme> haveSchemes = calendar.getSchemes();
        if (haveSchemes != null && haveSchemes.size() > 0) {
            for (Calendar.Scheme scheme: haveSchemes) {
                // A selected day with any conflict scheme gets the light background instead of the
                // accent circle, and onDrawText then keeps its normal, non-white text.
                if (scheme.getType() == TYPE_CONFLICT) {
                    this.mSelectedPaint.setColor(colorSelectedBg);
                    break;
                }
            }
        }
        canvas.drawCircle(cx, cy, circleRadius, this.mSelectedPaint);
        return false;
    }

    @Override
    protected void onPreviewHook() {
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 20);
        dotRadius = ScreenUtils2.dpToPxFloat(getContext(), 2);
        // Uses integer arithmetic: with a 120 px item height and a 60 px circle radius, 60 / 11
        // gives 5, and times 5 gives 25.
        dotOffset = (mItemHeight - circleRadius) / 11 * 5;
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(colorAccent);
        dotRadius = ScreenUtils2.dpToPxFloat(getContext(), 2);
        conflictPaint = new Paint();
        conflictPaint.setStyle(Paint.Style.FILL);
        conflictPaint.setAntiAlias(true);
        conflictPaint.setTextAlign(Paint.Align.CENTER);
        conflictPaint.setFakeBoldText(false);
        conflictPaint.setTextSize(ScreenUtils2.spToPx(getContext(), 10));

        // Keeps only today's year, month and day; the +1 converts java.util.Calendar's zero-based
        // month to the library's one-based month.
        minCalendar = new Calendar();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        minCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
        minCalendar.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
        minCalendar.setDay(calendar.get(java.util.Calendar.DATE));

        // Falls back to 30 days when the app config gives no value.
        long plusDay = 30;
        if (UserSession.getAppConfig().getAvailableOpenLessonDays() != null) {
            plusDay = UserSession.getAppConfig().getAvailableOpenLessonDays();
        }

        // plusDay is a long, so the product is computed in long; 30 days adds 2,592,000,000 ms to
        // today's start.
        maxTime = minCalendar.getTimeInMillis() + plusDay * 24 * 60 * 60 * 1000;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        boolean hasConflict = false;
        boolean hasMark = false;
        List<Calendar.Scheme> haveSchemes = calendar.getSchemes();
        if (haveSchemes != null) {
            for (Calendar.Scheme scheme : haveSchemes) {
                if (scheme.getType() == TYPE_CONFLICT) {
                    hasConflict = true;
                }
                if (scheme.getType() == TYPE_MARK) {
                    hasMark = true;
                }
            }
        }

        //绘制选中日历中的文字颜色
        if (isSelected && !hasConflict) {
            mCurDayTextPaint.setColor(Color.WHITE);
        } else {
            // Days before today or after maxTime are greyed out, unless they are selected without
            // a conflict.
            if (calendar.getTimeInMillis() < minCalendar.getTimeInMillis() ||  calendar.getTimeInMillis() > maxTime) {
                mCurDayTextPaint.setColor(colorDisabled);
            } else {
                mCurDayTextPaint.setColor(colorText);
            }
        }
        //绘制日历中的文字颜色
        if (calendar.isCurrentDay()) {
            if (isSelected && !hasConflict) {
                mCurDayTextPaint.setColor(Color.WHITE);
            } else {
                mCurDayTextPaint.setColor(colorAccent);
            }
            canvas.drawText("今", cx, baseLine, mCurDayTextPaint);
        } else {
            String text = String.valueOf(calendar.getDay());
            canvas.drawText(text, cx, baseLine, mCurDayTextPaint);
        }

        // White is used only on top of the accent selection circle.
        if (isSelected && !hasConflict) {
            conflictPaint.setColor(Color.WHITE);
            dotPaint.setColor(Color.WHITE);
        } else {
            conflictPaint.setColor(colorAccent);
            dotPaint.setColor(colorAccent);
        }
        //先日期 后点和冲突的情况， 之间只显示一个
        if (hasConflict && !CalendarUtils.isPastDay(calendar)) {
            // Draws the label one text size below the day number's baseline.
            canvas.drawText("冲突", x + mItemWidth / 2, baseLine + conflictPaint.getTextSize(), conflictPaint);
        } else if (hasMark) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffset + dotRadius / 2, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isCurrentMonth) {

    }
}
