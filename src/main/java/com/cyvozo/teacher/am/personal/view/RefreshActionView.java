package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Role switch failures go to showError and logout failures to onUserError; a finished logout
 * clears the user state and a finished switch reports the new role.
 */
public interface RefreshActionView extends MvpView {

    void showError(Throwable e, boolean pullToRefresh);

    void onUserError(Throwable e, boolean pullToRefresh);

    void clearUserState();

    void onRoleSwitched(int role);

    void showLoading();

    void hideLoading();
}
