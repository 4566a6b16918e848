/*
 * Empty Mosby view contract, for screens needing nothing beyond MvpView.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpView extends MvpView {
}
