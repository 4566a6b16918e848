package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.GoodsDetailView;

/**
 * Points-mall goods detail (other app version). This version's API service has no points-mall calls,
 * so every request ends in the view's error state.
 */
public class GoodsDetailPresenter extends DisposablePresenter<GoodsDetailView> {

    private static Throwable noEndpoint() {
        return new UnsupportedOperationException("no points-mall endpoint");
    }

    public void loadGoodsDetail(boolean isRefresh, int goodsId) {
        ifViewAttached(view -> view.showError(noEndpoint(), isRefresh));
    }

    public void requestPurchaseInfo(int goodsId) {
        ifViewAttached(GoodsDetailView::showNetworkErrorTip);
    }

    public void exchangeGoods(int goodsId, int quantity, int addressId, String description, String commodityName, int commodityPoints) {
        ifViewAttached(GoodsDetailView::showNetworkErrorTip);
    }
}
