/*
 * Declares a presenter bound to CommonCourseWareSearchView that adds nothing to
 * DisposablePresenter's inherited behavior.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.course_ware.view.CommonCourseWareSearchView;

public class TestCoursewarePresenter extends DisposablePresenter<CommonCourseWareSearchView> {
}
