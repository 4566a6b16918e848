/*
 * Mosby LCE view for NotifyModel pages, plus separate callbacks for a plain list result and for a
 * topic check that hands back the topic id.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;

public interface NotifyPageView extends MvpLceView<NotifyModel> {
    void showNotifyList(NotifyModel notifyModel);

    void showNotifyListError();

    void showTopicCheck(CheckTopicModel checkTopicModel, Integer topicId);

    void showCheckTopicError();
}
