package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The page showing a courseware that is not ZML (images or a document); it asks nothing of its
 * presenter.
 */
public interface WatchNotZmlCourseWareView extends MvpView {
}
