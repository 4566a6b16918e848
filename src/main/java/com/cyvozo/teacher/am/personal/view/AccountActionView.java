/*
 * Mosby view callbacks for an account action: loading shown or hidden, an error reported, or a
 * logout back to login.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface AccountActionView extends MvpView {

    void showLoading();

    void hideLoading();

    void showError(Throwable e, boolean pullToRefresh);

    void logoutAndReturnToLogin();
}
