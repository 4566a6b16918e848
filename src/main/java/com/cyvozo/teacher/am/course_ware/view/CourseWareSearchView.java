/*
 * Callbacks a courseware search screen receives: empty and message states, grade, subject and
 * version filter lists, common and personal results, and refresh state. Every error callback takes
 * the Throwable plus a boolean named pull2RefreshPull, and the screen gets a separate callback for
 * search, personal, filter and refresh failures.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;

import java.util.List;

public interface CourseWareSearchView extends MvpView {
    void showEmpty();

    void showSearchError(Throwable e, boolean pull2RefreshPull);

    void clearFilters();

    void showGradeFilters(List<FilterLabelValueBean> gradeFilters);

    void showSubjectFilters(List<FilterLabelValueBean> gradeFilters);

    void showVersionFilters(List<FilterLabelValueBean> gradeFilters);

    void showCommonSearchResult(CommonCourseWareSearchModel commonCourseWareSearchModel);

    void showPersonalSearchResults(List<PersonalCourseWareSearchModel> results);

    void showPersonalCourseWareError(Throwable e, boolean pull2RefreshPull);

    void setRefreshing(boolean active);

    void showMessage(String message);

    void showFilterError(Throwable e, boolean pull2RefreshPull);

    void showRefreshError(Throwable e, boolean pull2RefreshPull);
}
