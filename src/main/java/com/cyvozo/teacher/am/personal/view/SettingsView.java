/*
 * View callbacks for a setting that needs an SMS code: a countdown after the code is sent, then a
 * save that either succeeds or fails.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SettingsView extends MvpView {

    void showSaveError(Throwable e, boolean onNetError);

    void showSetSuccess();

    void showSendSmsError(Throwable e, boolean onNetError);

    void showLoading();

    void hideLoading();

    void startSendCodeCountdown();
}
