package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;

/**
 * showSwitchState takes an int flag, unlike the boolean in PersonalInfoView. Switch failures go to
 * showSwitchError.
 */
public interface PushSwitchView extends MvpView {

    void showSwitchError(Throwable e, boolean pullToRefresh);

    void showSwitchSuccess();

    void showPushSwitch(PushSwitchModel pushSwitchModel);

     void showLoading();

     void hideLoading();

    void showSwitchState(int flag);
}
