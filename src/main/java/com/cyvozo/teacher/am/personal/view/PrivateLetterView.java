package com.cyvozo.teacher.am.personal.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.LetterListBean;
import com.cyvozo.teacher.am.personal.model.NewMessageModel;
import com.cyvozo.teacher.am.personal.model.PrivateLetterModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

/**
 * Methods take a message row's widgets directly, so the presenter updates individual views.
 * Android widgets may only be touched on the main thread, so every call must arrive there.
 */
public interface PrivateLetterView extends MvpLceView<PrivateLetterModel> {

    void showUnreadCount(int unreadCount, TextView backImageView);

    void showImageMessage(ImageView sendImage, ImageView standImage, LetterListBean letterListBean);

    void showImageState(ImageView sendImage, LetterListBean letterListBean);

    void showProgress(ProgressBar standProgress);

    void showVoiceProgress(ProgressBar sendProgress, ImageView sendFlag, LetterListBean letterListBean);

    void showTextMessage(TextView textView, ImageView standFlag, ImageView sendFlag, LetterListBean letterListBean);

    void showUploadMessage(TextView textView, ImageView standFlag, ImageView sendFlag, UploadPictureModel uploadPictureModel, LetterListBean letterListBean);

    void showNewMessage(NewMessageModel newMessageModel);

    void showPrivateLetter(PrivateLetterModel privateLetterModelList);

    void showImageSent(ImageView sendFlag, ImageView sendImage, LetterListBean letterListBean);

    void hideProgress(ProgressBar standProgress);

    void hideVoiceProgress(ProgressBar sendProgress, ImageView sendFlag, LetterListBean letterListBean);

    void hideLoading();
}
