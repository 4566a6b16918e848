/*
 * Loads a student-day ranking into a TakeStudentView. One of three NetApiWrapper requests is
 * chosen from teachRangeTag and isPublish, all yielding a TakeStudentModel. The result flows to
 * showLoading, setData, showContent or showError, with each view call null-checked.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.TakeStudentView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StudentDayRankPresenter extends DisposablePresenter<TakeStudentView> {
    /**
     * teachRangeTag 1 with isPublish 1 picks the school rank list and with isPublish 2 the
     * in-school list, both built from subjectId and stageId only. Any other pair, such as
     * teachRangeTag 0 or isPublish 3, falls to the plain list, the only branch that sends
     * lessonId.
     */
    public void loadStudentDayRank(final boolean showLoading, int subjectId, int stageId, int lessonId, int teachRangeTag,int isPublish){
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
                        // Runs on subscribe, so the loading state precedes every other view
                        // callback.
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
                            // The observer's handled flag is forwarded to showError here.
                            getView().showError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The outer-class qualifier makes it explicit that the presenter, not the
                        // observer, tracks this subscription.
                        StudentDayRankPresenter.this.addDisposable(disposable);
                    }
                });
    }
}
