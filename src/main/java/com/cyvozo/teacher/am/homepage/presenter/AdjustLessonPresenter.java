package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Presenter of the lesson adjustment host screen; its pages do the loading.
 */
public class AdjustLessonPresenter extends DisposablePresenter<MvpView> {

    public void release() {
        clearDisposables();
    }
}
