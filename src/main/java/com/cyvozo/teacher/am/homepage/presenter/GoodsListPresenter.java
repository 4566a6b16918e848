package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.GoodsListView;

/**
 * Points-mall goods list (other app version). This version's API service has no points-mall calls,
 * so loading ends in the view's error state.
 */
public class GoodsListPresenter extends DisposablePresenter<GoodsListView> {

    public void loadGoodsList(boolean isRefresh, int type, int pageIndex, int pageSize) {
        ifViewAttached(view -> view.showError(new UnsupportedOperationException("no points-mall endpoint"), isRefresh));
    }

    public void loadMoreGoods(int type, int pageIndex, int pageSize) {
        ifViewAttached(GoodsListView::showLoadMoreError);
    }
}
