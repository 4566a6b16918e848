package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Refresh failures and load failures are reported separately, and showCount delivers a number
 * alongside them.
 */
public interface RefreshActionView extends MvpView {

    void showRefreshError(Throwable e, boolean pullToRefresh);

    void showLoadError(Throwable e, boolean pullToRefresh);

    void showRefreshSuccess();

    void showLoading();

    void hideLoading();

    void showCount(int count);
}
