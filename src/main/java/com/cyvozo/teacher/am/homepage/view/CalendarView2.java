/*
 * An MvpView subtype with an empty body and no declared methods.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CalendarView2 extends MvpView {



}
