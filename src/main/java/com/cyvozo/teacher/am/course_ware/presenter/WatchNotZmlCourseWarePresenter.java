package com.cyvozo.teacher.am.course_ware.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.course_ware.view.WatchNotZmlCourseWareView;

/**
 * Ties the non-ZML courseware page to the disposable-tracking base; it loads nothing itself.
 */
public class WatchNotZmlCourseWarePresenter extends DisposablePresenter<WatchNotZmlCourseWareView> {
}
