/*
 * LCE view over a list of CourseModel. It adds a course list, one course's detail, an empty
 * calendar state, a month of SimpleCourseCalendarModel entries for a given year and month, and a
 * reload request.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.SimpleCourseCalendarModel;

import java.util.List;

public interface CourseCalendarView extends MvpLceView<List<CourseModel>> {


    void showCourseList(List<CourseModel> list);

    void showCourseDetail(CourseModel model);

    void showEmptyCalendar();

    void showCalendarMonth(List<SimpleCourseCalendarModel> list, int year, int month);

    void reloadCalendar();
}
