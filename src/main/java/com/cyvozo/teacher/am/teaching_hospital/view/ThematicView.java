/*
 * Mosby MVP view with no methods of its own.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ThematicView extends MvpView {
}
