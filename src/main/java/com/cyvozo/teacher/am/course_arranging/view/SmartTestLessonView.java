/*
 * Contract for a single-lesson screen: Mosby's plain view extended with lesson detail, grab
 * result, refusal list, message, progress-hiding and timeout callbacks.
 */
package com.cyvozo.teacher.am.course_arranging.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;

public interface SmartTestLessonView extends MvpView {

    void showError(String e);

    void showLessonDetail(SmartTestLessonModel data);

    void showGrabResult(SmartTestLessonModel lessonDetailInfo);

    void timeout();

    void hideProgress();

    void onRefresh();

    /**
     * The same isPay flag is also passed to showRefuseList.
     */
    void showMessage(String message, boolean isPay);

    void showRefuseList(RefuseListModel dataList, boolean isPay);

}
