/*
 * View callbacks for a save step: loading turned on and off, then either success or a save error.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LogoutView extends MvpView {

    void onSaveSuccess();

    void showLoading();

    void hideLoading();

    void showSaveError(Throwable e, boolean pullToRefresh);
}
