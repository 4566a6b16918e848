/*
 * View contract for an SMS-code screen: loading, the GeeTest switch string, code-sent and retry
 * prompts, and several error callbacks that each carry a Throwable and a network-error flag.
 */
package com.cyvozo.teacher.am.user.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SmsCodeView extends MvpView {

    void showSmsSendError(Throwable error, boolean isNetworkError);

    void showSmsLoading();

    void showSmsNetworkError(Throwable error, boolean isNetworkError);

    void hideSmsLoading();

    void showSmsFailure(Throwable error, boolean isNetworkError);

    void showSmsGeeTest(String geeTestSwitch);

    void showCodeError(Throwable error, boolean isNetworkError);

    void showCodeSent();

    void showSmsRetry();
}
