/*
 * Pairs a java.util.Calendar with a today flag. There are no setters, so both are fixed after
 * construction, though the Calendar object itself stays mutable and shared.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import java.util.Calendar;

public class DateModel {

    private boolean isToday;
    private Calendar calendar;

    public DateModel(boolean isToday, Calendar calendar) {
        this.isToday = isToday;
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isToday() {
        return isToday;
    }
}
