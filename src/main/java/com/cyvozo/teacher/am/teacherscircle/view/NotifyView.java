/*
 * Mosby LCE view for NotifyModel pages, with callbacks for a list result and for a topic check.
 * The check has start, hide and error calls, and the error call takes the throwable and a flag.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;

public interface NotifyView extends MvpLceView<NotifyModel> {
    void showNotifyList(NotifyModel notifyModel);

    void showNotifyListError();

    void showTopicCheck(CheckTopicModel checkTopicModel);

    void showTopicCheckError(Throwable throwable, boolean pullToRefresh);

    void hideTopicCheck();

    void showTopicCheckStart();
}
