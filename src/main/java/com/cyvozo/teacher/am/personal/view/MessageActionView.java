/*
 * View callbacks for an SMS code flow: a countdown after sending, a move to the second step, and
 * separate errors for sending and saving.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MessageActionView extends MvpView {

    void startSendCodeCountdown();

    void navigateToSecondStep();

    void showSendSmsError(Throwable e, boolean onNetError);

    void showSaveError(Throwable e, boolean onNetError);

    void showLoading();

    void hideLoading();
}
