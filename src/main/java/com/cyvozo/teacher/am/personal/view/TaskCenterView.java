package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.TaskCenterModel;
import com.cyvozo.teacher.am.personal.model.TaskInfo;

/**
 * Sign-in failures and task failures come through separate callbacks. The no-argument
 * showLoading/hideLoading sit alongside the inherited showLoading(boolean).
 */
public interface TaskCenterView extends MvpLceView<TaskCenterModel> {

    void showTaskInfo(TaskInfo taskInfo);

    void showTaskMessage(String s);

    void showSignResult(DaySignModel daySignModel);

    void showSignError(Throwable throwable, boolean isSign);

     void showLoading();

     void hideLoading();

    void showTaskError(Throwable e, boolean pullToRefresh);

}
