/*
 * Requests one page of thematic course videos and drives the CourseVideoView through its loading,
 * content and error states. The response list goes straight to showCourseVideos, and no paging
 * state is kept between calls.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homework.view.CourseVideoView;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ThematicPresenter extends DisposablePresenter<CourseVideoView> {
    /**
     * courseId is sent as sectionId and subFlag as phaseId. The parameter map is built before the
     * attach check, but with no attached view nothing is sent.
     */
    public void loadThematic(final boolean isRefresh, int pageIndex, int pageSize, int courseId, Integer subFlag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        params.put("sectionId", courseId);
        params.put("phaseId", subFlag);

        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getThematic(params)
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().showLoading(isRefresh);
                    }
                })
                .subscribe(new ZmTeacherObserver<List<CourseVideoModel>>() {
                    @Override
                    protected void onSuccess(List<CourseVideoModel> list) {
                        if (getView() != null) {
                            getView().showCourseVideos(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                        if (getView() != null) {
                            getView().showError(ex, isRefresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
