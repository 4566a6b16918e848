/*
 * View callbacks for push settings: show the loaded PushSwitchModel, show a notification dialog,
 * and confirm a saved switch by its list position.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;

public interface PushSwitchView extends MvpView {

    void showError(Throwable throwable, boolean pullToRefresh);

    void showPushSettings(PushSwitchModel pushSwitchModel);

    void showNotificationDialog();

    void showLoading();

    void hideLoading();

    void onSwitchSaved(int position);
}
