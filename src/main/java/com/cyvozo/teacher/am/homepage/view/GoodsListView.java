package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.GoodsModel;

/**
 * View of a points-mall goods list: the first page through setData, later pages appended.
 */
public interface GoodsListView extends MvpLceView {
    void appendGoodsList(GoodsModel data);

    void showLoadMoreError();
}
