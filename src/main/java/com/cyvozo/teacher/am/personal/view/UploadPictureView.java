/*
 * View callbacks for uploading a picture: loading turned on and off, then either the
 * UploadPictureModel or an error flagged as a network exception or not.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

public interface UploadPictureView extends MvpView {

    void showUploadPicture(UploadPictureModel uploadPictureModel);

    void showLoading();

    void hideLoading();

    void showUploadError(Throwable e, boolean isNetException);
}
