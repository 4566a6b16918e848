/*
 * Binds DisposablePresenter to DefaultCourseListView and adds no behaviour of its own.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.DefaultCourseListView;

public class PlaceholderPresenter extends DisposablePresenter<DefaultCourseListView> {
}
