/*
 * Marker Mosby MVP view with no methods of its own.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseHomeworkView extends MvpView {
}
