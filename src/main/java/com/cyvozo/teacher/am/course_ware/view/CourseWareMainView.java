/*
 * Joins the preview and action views; their identical showProgress and hideProgress merge into one
 * method.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CourseWareMainView extends MvpView, CoursewarePreviewView,CourseWareActionView {
    void openSearch();
    void openFilter();
}
