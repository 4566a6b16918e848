/*
 * View callbacks for binding with a verification code. Sending the code and binding each report
 * either success or an error flagged as a network exception or not.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface FansActionView extends MvpView {

    void onBindError(Throwable e, boolean isNetException);

    void onSendCodeError(Throwable e, boolean isNetException);

    void showLoading();

    void hideLoading();

    void onBindSuccess();

    void onCodeSent();
}
