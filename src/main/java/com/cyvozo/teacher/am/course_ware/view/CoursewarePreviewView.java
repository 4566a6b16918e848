/*
 * Callbacks for previewing a courseware: progress and loading states, a title, a skin map, a URL,
 * and an image preview of titled ImageInfo items opened at index current. Download, save and load
 * failures each pass a Throwable and a pull2RefreshPull flag.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.lzy.ninegrid.ImageInfo;

import java.util.HashMap;
import java.util.List;

public interface CoursewarePreviewView extends MvpView {

    void showProgress();

    void hideProgress();

    void showDownloadError(Throwable e, boolean pull2RefreshPull);

    void showTitle(String title);

    void showCourseWareSkin(HashMap<String, Object> skin);

    void showImagePreview(String teachDocTitle, List<ImageInfo> teachDocImgUrlList, int current);

    void showSaveError(Throwable e, boolean pull2RefreshPull);

    void setLoading(boolean loading);

    void showLoadError(Throwable e, boolean pull2RefreshPull);

    void showUrl(String jsonUrl);
}
