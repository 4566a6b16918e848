/*
 * TopicDraftPresenter drives this view: setData and onFinishLoading after a first page,
 * appendDrafts or showLoadMoreFail for later pages, publishWithPictures after an upload, and
 * onTagExistChecked and showPointsEarned during publishing.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

import java.util.List;

/**
 * 帖子草稿：分页列表、发布草稿（上传图片、检查话题）、发帖积分
 */
public interface TopicDraftView extends MvpLceView<List<DraftInfo>> {

    void onFinishLoading();

    void onPostSuccess();

    void showRefreshing(boolean pullToRefresh);

    void showLoadingView();

    void hideLoadingView();

    void showLoadMoreFail();

    void appendDrafts(List<DraftInfo> list);

    void publishWithPictures(UploadPictureModel model);

    void showTagCheckError(boolean networkError);

    /**
     * Receives failures of both the picture upload and the post itself; networkError is the
     * presenter's network-error flag for e.
     */
    void showPostError(Throwable e, boolean networkError);

    void onLoadError(Throwable e, boolean networkError);

    void onTagExistChecked(ExistTagModel model);

    void showPointsEarned(AddPointsModel model);
}
