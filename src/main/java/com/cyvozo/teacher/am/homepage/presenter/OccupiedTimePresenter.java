/*
 * Serves a course-change screen. loadOccupiedTime fetches the time slots already taken on a date
 * and passes them to the ChangeCourseView, with a progress indicator shown around the request.
 * adjustOldLesson submits a lesson adjustment through the old-version API. Both skip the call when
 * no view is attached, re-check the view before using it in callbacks, and register their
 * subscriptions with the presenter.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeModel;
import com.cyvozo.teacher.am.homepage.view.ChangeCourseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OccupiedTimePresenter extends DisposablePresenter<ChangeCourseView> {
    /**
     * 加载已被占用的时间列表
     */
    public void loadOccupiedTime(final String date, final boolean isReload) {
        if (!isViewAttached()) {
            return;
        }

        // date is sent as given and passed back to the view with the model and isReload, so the
        // view knows which day and which mode the answer is for.
        NetApiWrapper.getOccupiedTime(date)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            // Progress appears on subscribe and is hidden on completion and on
                            // failure.
                            getView().showProgress();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<OccupiedTimeModel>() {
                    @Override
                    protected void onSuccess(OccupiedTimeModel model) throws Exception {
                        if (getView() != null) {
                            getView().showOccupiedTime(date, model, isReload);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // hideProgress is also called here so the indicator does not stay up
                            // on the failure path; the error follows with its code-error flag.
                            getView().hideProgress();
                            getView().showChangeError(e, throwCodeError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 旧版调课
     */
    public void adjustOldLesson(long lessonTimeId, int adjustType, String reason) {
        if (!isViewAttached()) {
            return;
        }

        // No progress indicator is shown while the adjustment is saved.
        NetApiWrapper.oldVersionAdjustLesson(lessonTimeId, adjustType, reason)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            // The view is only told that the change succeeded, since the response
                            // carries no body.
                            getView().onCourseChanged();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // Save failures use a different view method from load failures, so the
                            // view can tell the two errors apart.
                            getView().showSaveError(e, throwCodeError);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

}
