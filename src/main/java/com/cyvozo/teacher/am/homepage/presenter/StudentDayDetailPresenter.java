/*
 * Binds a CalendarView2 to DisposablePresenter and adds no methods or state.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.CalendarView2;

public class StudentDayDetailPresenter extends DisposablePresenter<CalendarView2> {
}
