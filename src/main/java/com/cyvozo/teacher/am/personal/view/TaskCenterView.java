/*
 * Loading-content-error view typed to TaskCenterModel. Signing in returns a DaySignModel, load and
 * sign failures are reported separately with a network flag, task details arrive as TaskInfo, and
 * showTaskMessage takes a single id string.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.TaskCenterModel;
import com.cyvozo.teacher.am.personal.model.TaskInfo;

public interface TaskCenterView extends MvpLceView<TaskCenterModel> {

    void onSignSuccess(DaySignModel daySignModel);

    void showLoading();

    void onSignError(Throwable e, boolean networkError);

    void onLoadError(Throwable e, boolean networkError);

    void hideLoading();

    void showTaskInfo(TaskInfo taskInfoModel);

    void showTaskMessage(String encryptTeacherId);
}
