package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.EvaluationClassReportView;

/**
 * Lesson evaluation report (other app version). This version's API service has no report call for
 * it, so loading ends in the view's error state.
 */
public class EvaluationClassReportPresenter extends DisposablePresenter<EvaluationClassReportView> {

    public void loadReport(boolean pullToRefresh, String lessonId) {
        ifViewAttached(view -> view.showError(new UnsupportedOperationException("no evaluation report endpoint"), pullToRefresh));
    }

    public void release() {
        clearDisposables();
    }
}
