package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.CollectionModel;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;

/**
 * Paged list screen. showLoadMore/hideLoadMore and showMoreLoading/hideMoreLoading are distinct
 * pairs, and each needs its own implementation.
 */
public interface CollectionView extends MvpLceView<CollectionModel> {

    void showEmpty();

    void hideEmpty();

    void showLoadMore();

    void hideLoadMore();

    void showDeleteSuccess();

    void showCollection(CollectionModel homeworkModelList);

    void showCheckTopic(CheckTopicModel checkTopicModel);

    /**
     * No-argument counterpart to the inherited showLoading(boolean).
     */
    void hideLoading();

    void showMoreLoading();

    void hideMoreLoading();

}
