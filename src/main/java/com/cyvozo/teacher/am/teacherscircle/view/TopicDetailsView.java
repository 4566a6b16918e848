/*
 * Declares what a topic details screen implements beyond Mosby's LCE loading, content, error and
 * setData for a TopicDetailsBean. This covers topic loading and empty states, first and second
 * level reply lists, counts, reporting, liking and busy indicators.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.TopicDetailsBean;

import java.util.List;

/**
 * LCE view for a topic's details page. Most actions (follow, delete, share, collect, reply,
 * reward) come as start, done and error calls. Most error calls take the throwable and an
 * isNetworkError flag; showRewardError and showPointsError take nothing.
 */
public interface TopicDetailsView extends MvpLceView<TopicDetailsBean> {
    /**
     * Takes the same TopicDetailsBean type as the inherited setData, so an implementation has two
     * entry points for topic data.
     */
    void showTopicDetails(TopicDetailsBean topicDetailsBean);

    void showTopicLoadError(Throwable throwable, boolean isNetworkError);

    void showTopicLoadStart();

    void showTopicLoadDone();

    void hideTopicLoading();

    void hideTopicEmpty();

    void showTopicEmpty();

    /**
     * showReplyListEmpty, showCommentsEmpty and showCollectEmpty are separate empty states
     * alongside showTopicEmpty, each set on its own.
     */
    void showReplyListEmpty();

    void showCommentsEmpty();

    void showFirstLevelReplies(FirstLevelReplyListBean firstLevelReplyListBean);

    void showRewardStart();

    void showRewardError();

    void showRewardPoints();

    void showRewardDone();

    void showPointsError();

    void showPointsAdded(AddPointsModel addPointsModel);

    void showFollowStart();

    /**
     * showFollowError and showFollowFailed have identical parameters, so a caller must pick one
     * and an implementation must handle both.
     */
    void showFollowError(Throwable throwable, boolean isNetworkError);

    void showTopicError(Throwable throwable, boolean isNetworkError);

    void showFollowDone();

    void showReplyLoadError(Throwable throwable, boolean isNetworkError);

    void showSecondLevelReply(SecondLevelReplyListBean secondLevelReplyListBean);

    void showDeleteStart();

    void showDeleteDone();

    void showUnlikeError(Throwable throwable, boolean isNetworkError);

    void showDeleteError(Throwable throwable, boolean isNetworkError);

    void showShareStart();

    void showShareDone();

    void showShareError(Throwable throwable, boolean isNetworkError);

    /**
     * The only list-typed callback here, so the view gets every ReportModel at once.
     */
    void showReportReasons(List<ReportModel> reportModelList);

    void showReportDone();

    void showReportError(Throwable throwable, boolean isNetworkError);

    void showCollectStart();

    void showCollectDone();

    void showFollowFailed(Throwable throwable, boolean isNetworkError);

    void showReplyStart();

    void showReplyDone();

    void showReplyError(Throwable throwable, boolean isNetworkError);

    void showBusy();

    void hideBusy();

    void showTopicDeleted();

    void onLikeSuccess();

    void onDeleteSuccess();

    void showSubscribeError(Throwable throwable, boolean isNetworkError);

    void showLikeError(Throwable throwable, boolean isNetworkError);

    /**
     * showReplyCount and showLikeCount take a plain int, so the view receives a number to display,
     * not a model to derive it from.
     */
    void showReplyCount(int count);

    void hideReplyEmpty();

    void showLikeCount(int count);

    void showTopicRefresh();

    void showCollectEmpty();
}
