package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Action failures (showActionError) and load failures (showLoadError) are reported apart.
 * showRetry is its own call.
 */
public interface MessageActionView extends MvpView {

    void showSuccess();

    void showActionError(Throwable e, boolean pullToRefresh);

    void showLoading();

    void hideLoading();

    void showLoadError(Throwable e, boolean pullToRefresh);

    void showRetry();
}
