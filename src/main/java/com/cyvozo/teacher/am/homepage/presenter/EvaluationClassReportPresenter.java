/*
 * Loads one lesson's evaluation report by lesson id and shows it through the view's loading,
 * content and error states.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.homepage.view.EvaluationClassReportView;
import com.cyvozo.teacher.am.model.GetOneParam;

/**
 * Lesson evaluation report (other app version).
 */
public class EvaluationClassReportPresenter extends DisposablePresenter<EvaluationClassReportView> {

    /**
     * The string lessonId is wrapped in GetOneParam, the subscription is handed to addDisposable,
     * and only response.getData() reaches setData.
     */
    public void loadReport(boolean pullToRefresh, String lessonId) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        addDisposable(ApiClientKt.getApiClient().getEvaluationClassReport(new GetOneParam(lessonId)).subscribe(response -> ifViewAttached(view -> {
            view.setData(response.getData());
            view.showContent();
        }), throwable -> ifViewAttached(view -> view.showError(throwable, pullToRefresh))));
    }

    public void release() {
        clearDisposables();
    }
}
