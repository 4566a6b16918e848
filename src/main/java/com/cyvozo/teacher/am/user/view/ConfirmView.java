/*
 * View callbacks for a confirm step: loading on and off, an error with a network flag, and a retry
 * prompt.
 */
package com.cyvozo.teacher.am.user.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ConfirmView extends MvpView {

    void showConfirmLoading();

    void hideConfirmLoading();

    void showConfirmError(Throwable error, boolean isNetworkError);

    void showConfirmRetry();
}
