/*
 * Callbacks the presenter of the topic-picking step calls on its view: sections and medals loaded
 * or failed, publishing done, picture upload success or failure, and showing or hiding loading.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.cyvozo.teacher.am.homepage.model.SectionModels;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * Topic picking and publishing of the older post flow.
 */
public interface TopicSelectView extends MvpView {
    void onSectionsLoaded(SectionModels models);

    /**
     * Each failure callback carries a flag that separates network errors from other errors.
     */
    void onRequestFailed(Throwable throwable, boolean isNetworkException);

    void onMedalsLoaded(List<MedalByTypeModel> list);

    void onMedalsLoadFailed(Throwable throwable, boolean isNetworkException);

    void onPublishSuccess();

    void onUploadPictureSuccess(UploadPictureModel model);

    void onUploadPictureFailed(Throwable throwable, boolean isNetworkException);

    void showLoading();

    void hideLoading();
}
