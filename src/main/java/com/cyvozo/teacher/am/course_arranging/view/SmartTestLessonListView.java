/*
 * Contract for a screen listing smart trial lessons, built on Mosby's loading-content-error view
 * whose content is a list of SmartTestLessonModel; the added methods cover part-time lessons, a
 * time range, counts, status, confirm and notice dialogs, and an empty state.
 */
package com.cyvozo.teacher.am.course_arranging.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;

import java.util.List;

public interface SmartTestLessonListView extends MvpLceView<List<SmartTestLessonModel>> {

    void showErrorCode(int errCode, String message);

    void showTimeRange(long startTime, long endTime);

    void updateLessonState(SmartTestLessonModel lessonInfo, boolean isPartTimeLesson);

    /**
     * Part-time lessons use their own model type, so they arrive through this method rather than
     * through the inherited setData.
     */
    void showPartTimeLessons(List<SmartTestLessonPartTimeModel> data);

    void showStatus(String status, boolean isOnline);

    void showCount(int smartLessonCount);

    void showConfirm(String msg, String cancel, boolean isOnline);

    void showTip(String msg);

    void showTitle(String title);

    void showEmptyView();

    void clearLessons();

    void showNotice(String msg, boolean from);

    void showLessons(List<SmartTestLessonModel> lessonList);

    void onRetry();

    /**
     * Takes the same throwable and pull-to-refresh flag as the inherited showError.
     */
    void showException(Throwable throwable, boolean pullToRefresh);
}
