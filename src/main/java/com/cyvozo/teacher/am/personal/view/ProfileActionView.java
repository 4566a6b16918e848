/*
 * View callbacks for saving a profile: loading turned on and off, then success or failure, with no
 * error detail passed.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ProfileActionView extends MvpView {

    void showLoading();

    void hideLoading();

    void showSaveFailed();

    void showSaveSuccess();
}
