/*
 * Defines the MVP view that receives course-table data for a requested date range.
 */
package com.cyvozo.teacher.am.curriculum.callback;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;

public interface CourseTableView extends MvpView {

    /**
     * startOfDay is the start date the presenter was given, returned together with its result.
     */
    void showCourseList(String startOfDay, CoursesCalendarModel entry);
}
