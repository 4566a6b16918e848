/*
 * Serves the task center screen: medal pop-ups, the task list, an encrypted teacher id and the
 * daily sign-in, each through NetApiWrapper. Each method quits when no view is attached and passes
 * its subscription to addDisposable. showMedals bypasses the view and opens MedalDialog windows on
 * the given Context, one per medal returned. loadTaskList pulls the first task with id 1 out of
 * the list and hands it to showTaskInfo, then gives the rest to setData, so that task is not in
 * the list setData receives.
 */
package com.cyvozo.teacher.am.personal.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.personal.model.TaskCenterModel;
import com.cyvozo.teacher.am.personal.model.TaskInfo;
import com.cyvozo.teacher.am.personal.view.TaskCenterView;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MedalDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe 任务中心
 */

public class PersonalCenterPresenter extends DisposablePresenter<TaskCenterView> {

    /**
     * 如果是类型1的勋章展示接口
     *
     * @param context
     */
    public void showMedals(final Context context) {
        if (!isViewAttached()) {
            return;
        }
        // Medals are fetched only when the current session user's entry state equals User.ENTRY.
        // For any other state the method does nothing and sends no request.
        if (UserSession.getCurrentUser().getTeacherEntryState() == User.ENTRY) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            NetApiWrapper.getMyMedalByType(map)
                    .subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
                        @Override
                        protected void onSuccess(List<MedalByTypeModel> medals) throws Exception {
                            // A null list shows nothing, and so does an empty one. Otherwise every
                            // medal gets its own dialog, created and shown in list order, so three
                            // medals open three dialogs.
                            if (medals != null) {
                                for (int i = 0; i < medals.size(); i++)
                                {
                                    // The dialogs are built on the Context passed in, not on the
                                    // view. That Context must still be able to host a dialog when
                                    // the response arrives.
                                    MedalDialog medalDialog = new MedalDialog(context, R.style.customDialog);
                                    medalDialog.setMedalName(medals.get(i).getMedalName());
                                    medalDialog.setMedalUrl(medals.get(i).getMedalUrl());
                                    medalDialog.show();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean requestSuccess) throws Exception {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 获取任务列表
     */
    public void loadTaskList(boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        // The request takes no arguments. refresh only chooses how loading and errors are shown.
        NetApiWrapper.getTaskList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<TaskCenterModel>() {
                    @Override
                    protected void onSuccess(TaskCenterModel taskCenterModel) throws Exception {
                        // The view may detach during the request, so attachment is checked again
                        // before the view is used below.
                        if (!isViewAttached()) {
                            return;
                        }
                        //传递首次完善资料数据
                        if (taskCenterModel.getTaskCenters() != null) {
                            // Only the first task whose id is 1 is taken. If no task has that id,
                            // the list reaches setData unchanged.
                            for (TaskInfo taskInfo : taskCenterModel.getTaskCenters()) {
                                if (taskInfo.getId() == 1) {
                                    getView().showTaskInfo(taskInfo);
                                    // The break must follow the removal at once, because
                                    // continuing to iterate a java.util list after a structural
                                    // change throws ConcurrentModificationException. For example,
                                    // ids [3, 1, 5] give showTaskInfo the task with id 1 and give
                                    // setData a list of [3, 5].
                                    taskCenterModel.getTaskCenters().remove(taskInfo);
                                    break;
                                }
                            }
                        }
                        // setData runs even when getTaskCenters() is null, so the view must accept
                        // a model without a task list.
                        getView().setData(taskCenterModel);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // Content and loading are both settled on completion, after setData
                            // has run.
                            getView().showContent();
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            // On failure the error is shown with the refresh flag and the loading
                            // state is cleared, since onComplete is not reached after an error.
                            getView().showError(t, refresh);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 获取加密后teacherId
     */
    public void loadEncryptTeacherId() {
        if (!isViewAttached()) {
            return;
        }
        // This request shows no loading state, because its subscribe hook does nothing.
        NetApiWrapper.getEncryptTeacherId()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String result) throws Exception {
                        if (getView() != null) {
                            // The string from the response goes to showTaskMessage unchanged. This
                            // presenter does not decode or check it.
                            getView().showTaskMessage(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            getView().onLoadError(t, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 签到
     */
    public void daySign() {
        if (!isViewAttached()) {
            return;
        }

        // Unlike loadTaskList, showLoading here takes no refresh flag.
        NetApiWrapper.daySign()
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<DaySignModel>() {

                    @Override
                    protected void onSuccess(DaySignModel model) throws Exception {
                        if (getView() != null) {
                            // The DaySignModel from the response goes to the view as it is.
                            getView().onSignSuccess(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            getView().onSignError(e, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // hideLoading runs on completion, after onSignSuccess has run.
                            getView().hideLoading();
                        }
                    }
                });
    }
}
