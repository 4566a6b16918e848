/*
 * Callbacks for an apply request: loading is shown and hidden around it, then onApplySuccess or
 * onApplyError is called.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * 奖励补贴申请
 */
public interface IMakeupSubsidyView extends MvpView {

    void onApplySuccess();

    void showLoading();

    void hideLoading();

    void onApplyError(Throwable e, boolean pullToRefresh);
}
