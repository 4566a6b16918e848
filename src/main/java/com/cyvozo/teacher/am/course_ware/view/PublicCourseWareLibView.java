/*
 * LCE view for the public courseware library, whose content is a list of expandable groups. It
 * also receives grade, version and section filter lists, the courseware for a given position, a
 * no-more-data signal and a collapse-all request.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareLibExpandableGroupEntity;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;

import java.util.List;

public interface PublicCourseWareLibView extends MvpLceView<List<CourseWareLibExpandableGroupEntity>>  {
    void showGrades(List<FilterLabelValueBean> gradeFilters);

    void showVersions(List<FilterLabelValueBean> versionFilters);

    void showSectionFilters(List<FilterLabelValueBean> subjectFilters);

    void showCourseWares(List<PublicCourseWareModel> courseWares, int pos);

    void showNoMoreData();

    void collapseAll();
}
