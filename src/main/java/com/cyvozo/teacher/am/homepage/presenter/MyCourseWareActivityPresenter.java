package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.MyCourseWareActivityView;

/**
 * Presenter of the "my courseware" host screen; its fragments do the loading.
 */
public class MyCourseWareActivityPresenter extends DisposablePresenter<MyCourseWareActivityView> {
}
