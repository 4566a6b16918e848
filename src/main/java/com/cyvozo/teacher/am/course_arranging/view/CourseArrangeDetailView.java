/*
 * Lists the calls CourseArrangeDetailPresenter makes on its screen, from the first load through
 * the action results. Each action ends in onAcceptSuccess, onRobSuccess, onRefuseSuccess or
 * onActionFailed.
 */
package com.cyvozo.teacher.am.course_arranging.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.course_arranging.model.CourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;

/** Old arranged-course detail screen: what CourseArrangeDetailPresenter shows on it. */
public interface CourseArrangeDetailView extends MvpView {

    void showDetail(CourseArrangeDetailModel courseArrangeDetailModel);

    void showLoadError(String message, boolean reTry);

    void showLoading(String message);

    void hideActionView();

    void timeout();

    void showTimePicker(long min, long max);

    /**
     * isTripleTry is true when the presenter's lessonMode equals 2.
     */
    void showConfirmTakeDialog(String startTime, boolean isTripleTry);

    void showRefuseDialog(RefuseListModel model, boolean isTripleTry);

    void onAcceptSuccess();

    void onRobSuccess();

    void onRefuseSuccess(CourseArrangeDetailModel courseArrangeDetailModel);

    void onActionFailed();
}
