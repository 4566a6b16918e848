package com.cyvozo.teacher.am.teaching_data.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.teaching_data.view.CourseWareView;

/**
 * Presenter of CourseWareAndQuestionActivity; the pages it hosts load their own data.
 */
public class CourseWarePresenter extends DisposablePresenter<CourseWareView> {
}
