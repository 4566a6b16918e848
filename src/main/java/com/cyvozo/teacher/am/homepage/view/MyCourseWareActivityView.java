package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View of the "my courseware" host screen; its fragments do the loading.
 */
public interface MyCourseWareActivityView extends MvpView {
}
