/*
 * Callbacks the presenter of the older post page calls on its view: exit and going back, the
 * post's submit and result, picture upload results, loading state, the tag check, an empty action
 * and the medal list.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * The older post page.
 */
public interface PostView extends MvpView {
    void onExitRequested();

    void back2Pre();

    void onPostSubmitted();

    /**
     * This and the other error callbacks carry a flag that separates network failures from other
     * errors.
     */
    void onPostFinished(Throwable error, boolean isNetworkError);

    void onPictureUploaded(UploadPictureModel model);

    void onPictureUploadError(Throwable error, boolean isNetworkError);

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable, boolean isNetworkError);

    void showTagCheckError(boolean isNetworkError);

    void onTagChecked(ExistTagModel existTagModel);

    void onEmptyAction();

    void showMedals(List<MedalByTypeModel> medalList);
}
