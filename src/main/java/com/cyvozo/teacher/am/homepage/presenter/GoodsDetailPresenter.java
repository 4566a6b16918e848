/*
 * Makes three requests for one goods item. loadGoodsDetail uses the view's full loading, content
 * and error states. requestPurchaseInfo and exchangeGoods share a separate loading view and show
 * the network error tip on any failure, network-caused or not. Each subscription is handed to
 * addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.homepage.view.GoodsDetailView;
import com.cyvozo.teacher.am.model.ExchangeGoodsParam;
import com.cyvozo.teacher.am.model.GetOneParam;

/**
 * Points-mall goods detail (other app version): the detail, the purchase info and the exchange.
 */
public class GoodsDetailPresenter extends DisposablePresenter<GoodsDetailView> {

    /**
     * The error is shown in the same refresh mode that started the load.
     */
    public void loadGoodsDetail(boolean isRefresh, int goodsId) {
        ifViewAttached(view -> view.showLoading(isRefresh));
        addDisposable(ApiClientKt.getApiClient().getGoodsDetail(new GetOneParam(goodsId)).subscribe(response -> ifViewAttached(view -> {
            view.setData(response.getData());
            view.showContent();
        }), throwable -> ifViewAttached(view -> view.showError(throwable, isRefresh))));
    }

    public void requestPurchaseInfo(int goodsId) {
        ifViewAttached(GoodsDetailView::showLoadingView);
        addDisposable(ApiClientKt.getApiClient().getPurchaseInfo(new GetOneParam(goodsId)).subscribe(response -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.showPurchaseInfo(response.getData());
        }), throwable -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.showNetworkErrorTip();
        })));
    }

    /**
     * Only goodsId, quantity, addressId and description are sent; commodityName and
     * commodityPoints go only to showBuySuccess. On success the loading is hidden, the dialog
     * dismissed and then the success shown. A failure does not dismiss the dialog, so it stays
     * open.
     */
    public void exchangeGoods(int goodsId, int quantity, int addressId, String description, String commodityName, int commodityPoints) {
        ifViewAttached(GoodsDetailView::showLoadingView);
        addDisposable(ApiClientKt.getApiClient().exchangeGoods(new ExchangeGoodsParam(goodsId, quantity, addressId, description)).subscribe(response -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.dismissDialog();
            view.showBuySuccess(response.getData(), commodityName, commodityPoints);
        }), throwable -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.showNetworkErrorTip();
        })));
    }
}
