/*
 * Loads the teacher's push notification settings and toggles individual entries.
 * loadPushSwitchList caches the server model in pushSwitchModel, and setPushSwitch reads and
 * changes items in that cache by list position. A load must therefore succeed before any toggle. A
 * toggle first checks that system notifications are enabled, records an analytics event for one
 * setting type, flips the cached status and sends the changed item to the server.
 */
package com.cyvozo.teacher.am.personal.presenter;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;
import com.cyvozo.teacher.am.personal.view.PushSwitchView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description: (消息推送开关设置)
 */
public class PushSwitchPresenter extends DisposablePresenter<PushSwitchView> {
    /**
     * Filled only by a successful load with a non-empty settings list; setPushSwitch indexes into
     * it.
     */
    private PushSwitchModel pushSwitchModel;

    /**
     * Shows loading on subscribe and hides it on completion. Errors go to showError together with
     * the observer's responseThrowable flag.
     */
    public void loadPushSwitchList() {
        if (!isViewAttached()) return;
        NetApiWrapper.getPushSwitchList()
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<PushSwitchModel>() {
                    @Override
                    protected void onSuccess(PushSwitchModel response) {
                        // A null response, a null list or an empty list leaves both the cache and
                        // the view untouched, so an earlier cached model stays in use.
                        if (isViewAttached()
                                && response != null
                                && response.getTeacherMsgSettingList() != null
                                && response.getTeacherMsgSettingList().size() > 0
                        ) {
                            pushSwitchModel = response;
                            getView().showPushSettings(pushSwitchModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) {
                        if (isViewAttached()) {
                            getView().showError(t, responseThrowable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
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
     * position must be a valid index into the cached settings list. The view's notification dialog
     * replaces the whole toggle when the system has notifications turned off for the app, so no
     * event, change or request happens in that case.
     */
    public void setPushSwitch(Context context, final int position) {
        if (!isViewAttached()) return;

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            getView().showNotificationDialog();
            return;
        }

        PushSwitchModel.TeacherMsgSettingList teacherMsgSettingList = pushSwitchModel.getTeacherMsgSettingList()
                .get(position);

        // The event is chosen from the status before it is flipped. For typeId 1, status 1 picks
        // the first id and any other status picks the second. Other typeIds record no event.
        String eventId = null;
        if (teacherMsgSettingList.getStatus() == 1) {
            if (teacherMsgSettingList.getTypeId() == 1) {
                eventId = "wode_shezhi_shequxiaoxi_guanbi";
            }
        } else {
            if (teacherMsgSettingList.getTypeId() == 1) {
                eventId = "wode_shezhi_shequxiaoxi_kaiqi";
            }
        }

        if (eventId != null) {
            EventStatisticUtils.onEvent(context, eventId);
        }

        // Status 0 becomes 1, and any other value, such as 1 or 2, becomes 0. The cached item is
        // changed before the request, and the same object is what pushSwitchSetOnOff receives.
        teacherMsgSettingList.setStatus(teacherMsgSettingList.getStatus() == 0 ? 1 : 0);
        teacherMsgSettingList.setTypeId(teacherMsgSettingList.getTypeId());

        NetApiWrapper.pushSwitchSetOnOff(teacherMsgSettingList)
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void response) {
                        // onSwitchSaved receives the same position that was toggled, so the view
                        // can refresh just that row.
                        getView().onSwitchSaved(position);
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) {
                        if (isViewAttached()) {
                            getView().showError(t, responseThrowable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
