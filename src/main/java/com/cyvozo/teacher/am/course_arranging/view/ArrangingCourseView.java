/*
 * Adapts the Mosby LCE contract to the older lesson detail screen. setData and loadData forward to
 * showDetail and retryLoad, so implementers only write the screen's own methods.
 */
package com.cyvozo.teacher.am.course_arranging.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;

import java.util.ArrayList;

/** Old arranging-course detail screen (LCE): the detail is a CourseDetailModel. */
public interface ArrangingCourseView extends MvpLceView {

    void showDetail(Object data);

    void retryLoad(boolean pullToRefresh);

    void showLoading(boolean shouldShowLoading, String msg);

    void hideLoading();

    void showTimePicker(long startTime, long endTime);

    void showConfirmDialog(String studentName, String subject, String startCourseTime);

    void showRefuseDialog(RefuseListModel data);

    void showTimeUp(boolean isOrgan);

    /**
     * Takes no arguments, unlike the LCE showError(Throwable, boolean) used for load failures;
     * failed actions use this one.
     */
    void showError();

    void showActionResult(String msg);

    void showImageBrowse(ArrayList<ImageInfo> data, int currentPosition);

    @Override
    default void setData(Object data) {
        showDetail(data);
    }

    @Override
    default void loadData(boolean pullToRefresh) {
        retryLoad(pullToRefresh);
    }
}
