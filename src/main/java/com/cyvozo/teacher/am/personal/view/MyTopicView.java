/*
 * Beyond the base load-content-error states, a paged list screen receives load-more results,
 * onFabulous outcomes, a network error, a blocking loading view and topic-check results.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.TopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;

/**
 * 我的帖子列表：分页加载、点赞、检查帖子状态
 */
public interface MyTopicView extends MvpLceView {

    void onLoadMoreSuccess(TopicModel topicModel);

    void onLoadMoreFailed();

    void onFabulousSuccess();

    void onFabulousFailed();

    void onNetworkError();

    void showLoadingView();

    void hideLoadingView();

    void onCheckTopicResult(CheckTopicModel checkTopicModel);
}
