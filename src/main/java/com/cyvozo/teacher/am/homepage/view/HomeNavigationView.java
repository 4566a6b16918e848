/*
 * MvpView with six click callbacks, for settings, schedule, profile, message, help and logout,
 * plus a progress show/hide pair.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface HomeNavigationView extends MvpView {

    void onSettingsClick();

    void onScheduleClick();

    void onProfileClick();

    void onMessageClick();

    void onHelpClick();

    void onLogoutClick();

    void showProgress();

    void hideProgress();
}
