/*
 * Fetches the report for one lesson and drives a CourseReportView through loading, data, content
 * and error states. loadCourseReport is the single entry: it subscribes to getCourseReport, shows
 * loading on subscribe, passes the model to setData, calls showContent on completion and showError
 * on failure, with each view call guarded by a null check.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.CourseReportView;
import com.cyvozo.teacher.am.homepage.model.CourseReportModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CourseReportPresenter extends DisposablePresenter<CourseReportView> {
    public void loadCourseReport(final boolean showLoading, long lessonId, String censorReportId){
        // When isViewAttached() is false, nothing is sent and the view gets no callback.
        if (!isViewAttached()) {
            return;
        }

        // lessonId and censorReportId are both forwarded unchanged; neither is checked here.
        NetApiWrapper.getCourseReport(lessonId,censorReportId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs when subscribe is called, so the loading state is set
                        // before any result or error callback can run.
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CourseReportModel>() {
                    @Override
                    protected void onSuccess(CourseReportModel model) throws Exception {
                        if(getView() != null){
                            getView().setData(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if (getView() != null) {
                            // Here the observer's handled flag is passed to showError, not the
                            // showLoading value.
                            getView().showError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering through addDisposable lets the presenter dispose this
                        // request together with its other tracked subscriptions.
                        addDisposable(disposable);
                    }
                });
    }
}
