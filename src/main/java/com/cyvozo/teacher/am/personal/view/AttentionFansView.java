package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;

/**
 * Same method set as AttentionFansLceView but declared separately, so edits here do not reach that
 * interface.
 */
public interface AttentionFansView extends MvpLceView {

    void showAddPoints(AddPointsModel addPointsModel);

    void showAttentionFans(AttentionFansListModel attentionFansListModel);

    void hideLoading();

    void showLoading();

    void hideLoadMore();

    void showLoadMoreError(Throwable e, boolean pullToRefresh);

    void showEmpty();
}
