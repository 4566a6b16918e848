/*
 * Loads rules for IntegralRuleView. It shows loading, requests getMyToken, then passes the
 * pointsRuleList and shows content, or shows the error. The subscription goes to addDisposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.personal.view.IntegralRuleView;

/**
 * 彩虹币规则：规则列表取自 getMyToken 的 pointsRuleList
 */
public class IntegralRulePresenter extends DisposablePresenter<IntegralRuleView> {

    public void loadIntegralRules(boolean pullToRefresh) {
        // Without an attached view, nothing is shown and nothing is requested.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        addDisposable(ApiClientKt.getApiClient().getMyToken().subscribe(response -> {
            if (getView() != null) {
                // Missing data passes null, so setData must accept null.
                getView().setData(response.getData() == null ? null : response.getData().getPointsRuleList());
                getView().showContent();
            }
        }, throwable -> {
            if (getView() != null) {
                getView().showError(throwable, pullToRefresh);
            }
        }));
    }
}
