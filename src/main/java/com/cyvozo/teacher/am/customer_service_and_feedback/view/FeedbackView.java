/*
 * Callbacks FeedbackPresenter calls on the feedback screen: loading on and off, each uploaded
 * picture or an upload error, and submit success or failure.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

/**
 * description：帮助与反馈view
 *
 */
public interface FeedbackView extends MvpView {

    void showLoading();

    void onSubmitSuccess();

    void showUploadError();

    void showUploadedPicture(UploadPictureModel uploadPictureModel);

    void onError();

    void hideLoading();

}
