/*
 * Defines the MVP view contract for a month course calendar. Loading, content and error states
 * come from MvpLceView. The extra methods toggle an empty state, show a month's data and show the
 * course of one chosen day.
 */
package com.cyvozo.teacher.am.curriculum.callback;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;

public interface CalendarView2 extends MvpLceView<CoursesCalendarModel> {
    void showEmptyState();

    void hideEmptyState();

    /**
     * year and month are the values the month was requested for, passed back with the result.
     */
    void showCalendar(CoursesCalendarModel entry, int year, int month);

    void showCourse(CoursesCalendarBean coursesCalendarBean);

    /**
     * calendarText is the chosen day's date text, and the bean may be null when that day has no
     * course.
     */
    void showDateCourse(String calendarText, CoursesCalendarBean coursesCalendarBean);
}
