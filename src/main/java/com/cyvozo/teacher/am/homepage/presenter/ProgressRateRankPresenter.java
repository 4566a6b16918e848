/*
 * Loads a progress-rate ranking into a ProgressRateListView, choosing between two endpoints that
 * both yield a ProgressRateModel. The view is driven through showLoading on subscribe, setData on
 * success, showContent on completion and showError on failure, each behind a null check.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.ProgressRateListView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ProgressRateRankPresenter extends DisposablePresenter<ProgressRateListView> {
    /**
     * Only rankType 1 with isPublish 1 uses the school-influence request, built from classId,
     * subjectId and gradeId. Every other pair, for example rankType 1 with isPublish 0, uses the
     * new rank list built from periodType and rankType, and the class, subject and grade ids are
     * then unused.
     */
    public void loadProgressRank(final boolean showLoading,int classId,int subjectId,int gradeId,int periodType, int rankType,int isPublish){
        // When isViewAttached() is false, nothing is sent and the view gets no start or error
        // callback.
        if(!isViewAttached()){
            return;
        }

        (rankType == 1 && isPublish == 1
                ? NetApiWrapper.getProgressRateSchoolInfluenceRank(classId,subjectId,gradeId)
                : NetApiWrapper.getNewProgressRateRankList(periodType,rankType))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // doOnSubscribe runs when subscribe is called, so loading is shown before any
                    // result can arrive.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if(getView() != null){
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<ProgressRateModel>() {
                    @Override
                    protected void onSuccess(ProgressRateModel model) throws Exception {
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
                        if(getView() != null){
                            // showError receives the caller's showLoading value, not the
                            // observer's handled flag.
                            getView().showError(e,showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered through addDisposable so the presenter tracks this request
                        // with its others.
                        addDisposable(disposable);
                    }
                });

    }
}
