package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.TeacherWorkbenchView;

/**
 * Teacher workbench (other app version). This version's API service has no workbench call for it,
 * so loading ends in the view's error state.
 */
public class TeacherWorkbenchPresenter extends DisposablePresenter<TeacherWorkbenchView> {

    public void loadWorkbenchData(boolean pullToRefresh) {
        ifViewAttached(view -> view.showError(new UnsupportedOperationException("no workbench endpoint"), pullToRefresh));
    }
}
