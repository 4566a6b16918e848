package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Follow failures and other action failures come through separate callbacks, showFollowError and
 * showActionError.
 */
public interface FansActionView extends MvpView {

    void showFollowError(Throwable e, boolean pullToRefresh);

    void showActionError(Throwable e, boolean pullToRefresh);

    void showLoading();

    void hideLoading();

    void showFollowSuccess();

    void showEmpty();
}
