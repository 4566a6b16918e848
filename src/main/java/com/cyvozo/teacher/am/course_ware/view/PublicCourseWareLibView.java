package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareLibExpandableGroupEntity;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;

import java.util.List;

/**
 * LCE view whose content is the list of expandable course-ware groups. It adds filter lists and
 * paging callbacks.
 */
public interface PublicCourseWareLibView extends MvpLceView<List<CourseWareLibExpandableGroupEntity>>  {
    void showGradeFilters(List<FilterLabelValueBean> gradeFilters);

    void showVersionFilters(List<FilterLabelValueBean> versionFilters);

    void showSubjectFilters(List<FilterLabelValueBean> subjectFilters);

    void appendCourseWares(List<PublicCourseWareModel> courseWares, int pos);

    void showNoMoreData();

    void collapseAll();
}
