/*
 * Plain MvpView, not an LCE view. It shows tag and subject-name string lists, StudentSubjectModel
 * entries, an upload result and a progress indicator, and asks for a data refresh. Five separate
 * error callbacks cover refresh, network, load, upload and submit failures.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.StudentSubjectModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

import java.util.List;

public interface HomeActionView extends MvpView {

    void showTags(List<String> list);

    void showSubjectNames(List<String> subjects);

    void refreshData();

    void showRefreshError(Throwable throwable, boolean isLocal);

    void showNetworkError(Throwable throwable, boolean isLocal);

    void showUploadResult(UploadPictureModel model);

    void showLoadError(Throwable throwable, boolean isLocal);

    /**
     * The second parameter here is named isNew, while the other error callbacks in this interface
     * name it isLocal.
     */
    void showUploadError(Throwable e, boolean isNew);

    void showProgress();

    void hideProgress();

    void showStudentSubjects(List<StudentSubjectModel> list);

    void showSubmitError(Throwable throwable, boolean isLocal);
}
