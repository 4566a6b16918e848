/*
 * Declares the callbacks through which a presenter drives the video list page: appending a page,
 * showing the summary or its error, listing mid-video exams, reporting errors, and reporting a
 * like result. It extends Mosby's LCE view with Object content, so the loading, content and error
 * states come from that base.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamineSummaryModel;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineListModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListModel;

import java.util.List;

/**
 * The good-lesson video list: pages of videos, the thematic exam summary, mid-video exams and likes.
 */
public interface VideoListView extends MvpLceView<Object> {

    void appendVideoList(VideoListModel videoList);

    void setExamineSummary(ExamineSummaryModel examineSummaryModel);

    void onSummaryError(Throwable e, boolean isNetworkError);

    void setMidExamineList(List<MidExamineListModel> list);

    void showErrorMessage(Throwable error, boolean pullToRefresh);

    void updateLikeState(boolean isLike, int position);

    void onLikeFailed(boolean isLike);
}
