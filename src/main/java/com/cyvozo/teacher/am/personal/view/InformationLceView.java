/*
 * Loading-content-error view typed to InformationModel, so loaded data arrives through setData.
 * Updates and picture uploads report through their own callbacks, with a no-argument loading pair
 * kept apart from showLoading(boolean).
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.InformationModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

public interface InformationLceView extends MvpLceView<InformationModel> {


    void showUpdateError(Throwable e, boolean pullToRefresh);

    void showUploadPicture(UploadPictureModel uploadPictureModel);

    void showLoading();

    void hideLoading();

    void showUploadError(Throwable e, boolean pullToRefresh);

    void showUpdateSuccess();
}
