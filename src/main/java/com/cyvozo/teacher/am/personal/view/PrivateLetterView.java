/*
 * Loading-content-error view for a private letter conversation. Its send and upload callbacks take
 * the widgets of one message row together with that row's LetterListBean, so progress text, the
 * loading bar, the image and the retry icon can be updated on that row directly.
 */
package com.cyvozo.teacher.am.personal.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.LetterListBean;
import com.cyvozo.teacher.am.personal.model.NewMessageModel;
import com.cyvozo.teacher.am.personal.model.PrivateLetterModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

public interface PrivateLetterView extends MvpLceView {

    /**
     * Paging failures are reported here, apart from the LCE showError.
     */
    void onLoadMoreFailed();

    void onLoadMoreLetters(PrivateLetterModel privateLetterModel);

    /**
     * progress arrives as an int, and tvProgress is the row's text view for displaying it.
     */
    void onUploadProgress(int progress, TextView tvProgress);

    void onSendTextStart(ProgressBar pbLoading);

    void onSendTextFailed(ProgressBar pbLoading, ImageView ivRetry, LetterListBean bean);

    void onSendTextSuccess(ProgressBar pbLoading);

    void onSendPictureFailed(ImageView ivImage, ImageView ivRetry, LetterListBean bean);

    /**
     * Delivers the UploadPictureModel of the uploaded picture together with the row and bean it
     * belongs to.
     */
    void onUploadPictureSuccess(TextView tvProgress, ImageView ivImage, ImageView ivRetry, UploadPictureModel uploadPictureModel, LetterListBean bean);

    void onUploadPictureFailed(TextView tvProgress, ImageView ivImage, ImageView ivRetry, LetterListBean bean);

    void onSendPictureSuccess(ImageView ivImage, LetterListBean bean);

    /**
     * Newly arrived messages come as a NewMessageModel, separate from the paged
     * PrivateLetterModel.
     */
    void onNewMessages(NewMessageModel newMessageModel);

    /**
     * Declared alongside onSendTextFailed, with the same widgets and bean as parameters.
     */
    void onSendTextError(ProgressBar pbLoading, ImageView ivRetry, LetterListBean bean);

    void onSendPictureError(ImageView ivImage, ImageView ivRetry, LetterListBean bean);
}
