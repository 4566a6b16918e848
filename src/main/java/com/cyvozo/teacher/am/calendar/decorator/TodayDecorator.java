/*
 * Colors the text of today's cell in the calendar. Today is captured once, when the decorator is
 * built, and shouldDecorate matches only that date. updateToday records whether the currently
 * selected day is today. decorate then makes today's text white when it is selected and red
 * otherwise, so updateToday has to run before the calendar redecorates.
 */
package com.cyvozo.teacher.am.calendar.decorator;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 对于今天进行单独处理
 * 1、若选中的是今天，则今天的text为白色，
 * 2、否则只显示text为红色
 */

public class TodayDecorator implements DayViewDecorator {
    private CalendarDay today;
    private boolean isToday;

    public TodayDecorator() {
        // Fixed at construction, so it keeps that date even if the app stays open past midnight.
        today = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today != null && day.equals(today);
    }

    /**
     * Takes the currently selected day. isToday becomes true only when that day equals the stored
     * today, and false for any other day or null.
     */
    public void updateToday(CalendarDay day) {
        if (today != null && today.equals(day)) {
            isToday = true;
        } else {
            isToday = false;
        }
    }

    @Override
    public void decorate(DayViewFacade view) {

        // Both branches add one foreground span; only the color depends on the last updateToday
        // call.
        if (isToday) {
            ForegroundColorSpan color = new ForegroundColorSpan(Color.WHITE);
            view.addSpan(color);
        } else {
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ee4c4f"));
            view.addSpan(color);
        }

    }

}
