/*
 * Loading-content-error view for a fans list with follow actions. appendFans takes a further page
 * of AttentionFansListModel, and points awarded arrive as AddPointsModel.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;

public interface AttentionFansView extends MvpLceView {

    /**
     * The boolean separates network exceptions from other follow failures.
     */
    void onFollowError(Throwable error, boolean isNetException);

    void onFollowSuccess();

    void onLoadMoreError();

    void showLoadingLayout();

    void appendFans(AttentionFansListModel data);

    void hideLoadingLayout();

    void onPointsAdded(AddPointsModel addPointsModel);
}
