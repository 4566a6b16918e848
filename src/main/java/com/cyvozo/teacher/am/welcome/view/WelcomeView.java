/*
 * Welcome-screen view interface that adds no methods to MvpView.
 */
package com.cyvozo.teacher.am.welcome.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface WelcomeView extends MvpView {

}
