/*
 * Mosby loading-content-error view for a fans list that also supports following and paging.
 * Because MvpLceView is used raw, setData is untyped, so typed results arrive through
 * onMoreFansLoaded, the follow callbacks and showPointsReward.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;

/**
 * The loading overlay is separate from MvpLceView's showLoading(boolean) and has its own hide
 * call.
 */
public interface AttentionFansLceView extends MvpLceView {

    void showFollowError(Throwable e, boolean pullToRefresh);

    void onFollowSuccess();

    void showLoadMoreError();

    void showLoadingOverlay();

    void onMoreFansLoaded(AttentionFansListModel data);

    void hideLoadingOverlay();

    void showPointsReward(AddPointsModel model);
}
