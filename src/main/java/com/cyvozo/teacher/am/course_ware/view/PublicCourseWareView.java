/*
 * Callbacks a presenter uses to drive the public courseware library screen. They sit on top of the
 * loading, content and error states that the LCE base view gives, with a
 * CommonCourseWareSearchModel as its data.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

/**
 * The public courseware library: its filters (lesson type, grade, subject, version), pages of
 * courseware and the count of the teacher's own.
 */
public interface PublicCourseWareView extends MvpLceView<CommonCourseWareSearchModel> {
    void showLoading();

    void hideLoading();

    void showFilterLoading();

    void hideFilterLoading();

    void onRefreshFinished();

    void setFilterTitle(String title);

    void updateFilterVisibility(boolean isTest);

    /**
     * Adds a page to the list already shown instead of replacing it.
     */
    void appendCourseWares(List<PublicCourseWareModel> courseWareList);

    void showSubjectFilter(List<FilterLabelValueBean> newSubjects);

    void showGradeFilter(List<FilterLabelValueBean> newGrades);

    void showVersionFilter(List<FilterLabelValueBean> newVersions);

    void setLessonTypeSelected(boolean isTest);

    /**
     * selectedPosition is an index into list and marks the entry that starts selected.
     */
    void showSmallestFilter(List<FilterLabelValueBean> list, int selectedPosition);

    void showMyCourseWareCount(int count);
}
