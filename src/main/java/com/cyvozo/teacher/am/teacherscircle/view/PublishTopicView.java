/*
 * Callbacks for a topic publishing screen. It receives results and errors for loading circles,
 * existing tags, classifies and medals, for uploading a picture and for publishing, plus showBusy
 * and hideBusy.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo;
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

import java.util.List;

public interface PublishTopicView extends BaseV {
    /**
     * Receives the whole BaseResponse rather than an unwrapped list, unlike showClassifies and
     * showMedals, which get plain lists.
     */
    void showCircles(BaseResponse<List<SelectCircleInfo>> listBaseResponse);

    void showCircleError(Throwable e, boolean pullToRefresh);

    void showExistTags(ExistTagModel existTagModel);

    void showTagError(Throwable e, boolean pullToRefresh);

    void showUploadedPicture(UploadPictureModel uploadPictureModel);

    void showUploadError(Throwable e, boolean pullToRefresh);

    void showBusy();

    void hideBusy();

    void showPublishDone();

    void onPublishSuccess();

    void showClassifies(List<TeacherClassifyInfo> list);

    void showClassifyError(Throwable e, boolean pullToRefresh);

    void showMedals(List<MedalByTypeModel> medalByTypeData);

    void showMedalError(Throwable e, boolean pullToRefresh);
}
