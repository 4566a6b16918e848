package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Save failures and load failures arrive through different methods, each with its own boolean
 * flag.
 */
public interface SettingsView extends MvpView {

    void showSaveError(Throwable throwable, boolean isSaveError);

    void showLoadError(Throwable throwable, boolean isLoadError);

    void showLoading();

    void hideLoading();

    void showSaveSuccess();

    void showUpdateSuccess();
}
