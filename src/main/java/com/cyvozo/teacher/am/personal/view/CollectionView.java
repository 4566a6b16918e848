/*
 * Loading-content-error view for a collection list. Besides the list itself, it reports the
 * outcome of cancelling a collection, keeps its own loading state for checking a topic, and
 * reports network and like errors.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.CollectionModel;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;

public interface CollectionView extends MvpLceView {

    /**
     * The refresh indicator is driven by showRefreshing and hideRefreshing, apart from
     * hideLoading.
     */
    void showRefreshing(boolean pullToRefresh);

    void showCollection(CollectionModel model);

    void showCancelSuccess();

    void showCancelError();

    void hideLoading();

    void hideRefreshing();

    void hideCheckTopicLoading();

    void showCheckTopicLoading();

    void showNetworkError();

    void playFabulousAnimation();

    void showCheckTopic(CheckTopicModel model);

    void showLikeError();
}
