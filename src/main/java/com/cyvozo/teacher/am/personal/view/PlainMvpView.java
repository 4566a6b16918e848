/*
 * Empty Mosby view contract with no callbacks beyond MvpView itself.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PlainMvpView extends MvpView {
}
