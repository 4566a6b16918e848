/*
 * Pages the goods list of one type. loadGoodsList fills the list with the full loading, content
 * and error states, and loadMoreGoods appends a further page.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.homepage.view.GoodsListView;
import com.cyvozo.teacher.am.model.GoodsListParam;

/**
 * Points-mall goods list (other app version): the first page and the pages appended.
 */
public class GoodsListPresenter extends DisposablePresenter<GoodsListView> {

    /**
     * isRefresh picks both the loading mode and the error mode.
     */
    public void loadGoodsList(boolean isRefresh, int type, int pageIndex, int pageSize) {
        ifViewAttached(view -> view.showLoading(isRefresh));
        addDisposable(ApiClientKt.getApiClient().getGoodsList(new GoodsListParam(type, pageIndex, pageSize)).subscribe(response -> ifViewAttached(view -> {
            view.setData(response.getData());
            view.showContent();
        }), throwable -> ifViewAttached(view -> view.showError(throwable, isRefresh))));
    }

    /**
     * No loading state is shown, and a failure only calls showLoadMoreError; the caller supplies
     * pageIndex, since no page count is kept here.
     */
    public void loadMoreGoods(int type, int pageIndex, int pageSize) {
        addDisposable(ApiClientKt.getApiClient().getGoodsList(new GoodsListParam(type, pageIndex, pageSize)).subscribe(
                response -> ifViewAttached(view -> view.appendGoodsList(response.getData())),
                throwable -> ifViewAttached(GoodsListView::showLoadMoreError)));
    }
}
