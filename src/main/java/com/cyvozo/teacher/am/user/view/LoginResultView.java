/*
 * View contract for a login result screen: loading toggles, separate login, GeeTest and failure
 * errors that each carry a network flag, the GeeTest string, and the logged-in User.
 */
package com.cyvozo.teacher.am.user.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.user.model.User;

public interface LoginResultView extends MvpView {

    void showLoginError(Throwable error, boolean isNetworkError);

    void showGeeTestError(Throwable error, boolean isNetworkError);

    void showGeeTest(String string);

    void showLoginFailure(Throwable error, boolean isNetworkError);

    void showLoading();

    void hideLoading();

    void showUser(User user);
}
