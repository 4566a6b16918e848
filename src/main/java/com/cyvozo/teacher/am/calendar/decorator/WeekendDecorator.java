/*
 * Gives every Saturday and Sunday cell in the calendar a tinted background. shouldDecorate writes
 * each day into one reused Calendar to read its weekday, and decorate sets the same shared
 * drawable on every matching cell.
 */
package com.cyvozo.teacher.am.calendar.decorator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * 用来装饰周的每一周的周末天数， 即每一周的周六周日都显示背景色
 */

public class WeekendDecorator implements DayViewDecorator {
    /**
     * The color is in ARGB form, with the first two hex digits giving the alpha, so the tint is
     * translucent.
     */
    private static final int weekendColor = Color.parseColor("#228BC34A");
    /**
     * Reused on every call; copyTo overwrites its date each time before the weekday is read.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * A single drawable instance is set on all weekend cells.
     */
    private final Drawable background = new ColorDrawable(weekendColor);


    @Override
    public boolean shouldDecorate(CalendarDay day) {
        day.copyTo(calendar);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
    }
}
