/*
 * Screen contract driven by LoginPresenter2: it shows and hides loading, receives the GeeTest
 * switch string, the code-sent signal and the logged-in User, and has several error callbacks
 * carrying a Throwable and a network-error flag.
 */
package com.cyvozo.teacher.am.user.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.user.model.User;

public interface LoginView extends MvpView {

    void showLoginNetworkError(Throwable error, boolean isNetworkError);

    void showLoginGeeTestError(Throwable error, boolean isNetworkError);

    void showLoginGeeTest(String geeTestSwitch);

    void showLoginFailure(Throwable error, boolean isNetworkError);

    void hideLoginLoading();

    void showServerError();

    void showLoginCodeSent();

    void showLoginUser(User baseBean);

    void showLoginLoading();

    /**
     * LoginPresenter2 passes a null error here when the server reports the code as not sent, so
     * implementations must accept null.
     */
    void showLoginResultError(Throwable error, boolean isNetworkError);
}
