/*
 * Loads the same student-day ranking requests as StudentDayRankPresenter but reports to a
 * StudentListView. teachRangeTag and isPublish pick one of three requests yielding a
 * TakeStudentModel, and the result reaches showLoading, setData, showContent or showError behind
 * null checks.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.StudentListView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StudentDayRankSchoolPresenter extends DisposablePresenter<StudentListView> {
    /**
     * With teachRangeTag 1, isPublish 1 selects the school list and isPublish 2 the in-school
     * list, neither using lessonId. Every other combination, for instance teachRangeTag 1 with
     * isPublish 0, uses the plain list with subjectId, stageId and lessonId.
     */
    public void loadStudentDayRankSchool(final boolean showLoading, int subjectId, int stageId, int lessonId, int teachRangeTag, int isPublish){
        // When isViewAttached() is false, nothing is sent and the view gets no callback.
        if (!isViewAttached()) {
            return;
        }

        (teachRangeTag == 1 && isPublish == 1 ? NetApiWrapper.getStudentDaySchoolRankList(subjectId,stageId)
                : teachRangeTag == 1 && isPublish == 2 ? NetApiWrapper.getStudentDayInSchoolRankList(subjectId,stageId)
                : NetApiWrapper.getStudentDayRankList(subjectId,stageId,lessonId))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is set as soon as subscribe runs, before any result arrives.
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<TakeStudentModel>() {
                    @Override
                    protected void onSuccess(TakeStudentModel model) throws Exception {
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
                            // Forwards the observer's handled flag rather than showLoading.
                            getView().showError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked with the presenter's other subscriptions through addDisposable.
                        addDisposable(disposable);
                    }
                });
    }
}
