package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.BuyModel;
import com.cyvozo.teacher.am.homepage.model.PurchaseInfo;

/**
 * View of a points-mall goods detail: purchase info and the exchange result.
 */
public interface GoodsDetailView extends MvpLceView {
    void showBuySuccess(BuyModel data, String commodityName, int commodityPoints);

    void showPurchaseInfo(PurchaseInfo info);

    void showNetworkError();

    void showLoadingView();

    void hideLoadingView();

    void dismissDialog();

    void showNetworkErrorTip();
}
