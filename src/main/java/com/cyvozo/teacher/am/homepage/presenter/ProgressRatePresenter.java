/*
 * Loads a page of progress-rate rankings for ProgressRateView, choosing among three endpoints that
 * share one response type. Once the endpoint is picked, a single chain shows the loading state,
 * delivers the model through setData, shows content on completion and reports errors in the
 * loading mode. The subscription goes to addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.homepage.view.ProgressRateView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ProgressRatePresenter extends DisposablePresenter<ProgressRateView> {
    public ProgressRatePresenter() {
    }

    /**
     * subjectId is used only in the default branch; the two school-ranking endpoints are not sent
     * it.
     */
    public void loadProgressRate(final boolean showLoading, int classId, int pageNo, int size, int subjectId, int rankType, int rankScope) {
        if (!isViewAttached()) return;
        Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> vo;
        // Only rankType 2 selects a school ranking, and rankScope then picks which one: 1 for the
        // influence ranking, 2 for the in-school ranking. Every other pair falls through to
        // getProgressRateRankList, for example rankType 2 with rankScope 3, or rankType 1 with any
        // scope.
        if (rankType == 2 && rankScope == 1) {
            vo = NetApiWrapper.getProgressRateSchoolInfluenceRank(classId, pageNo, size);
        } else if (rankType == 2 && rankScope == 2) {
            vo = NetApiWrapper.getProgressRateInSchoolRank(classId, pageNo, size);
        } else {
            vo = NetApiWrapper.getProgressRateRankList(classId, pageNo, size, subjectId);
        }
        // The chain is subscribed once here, whichever branch ran, so all three endpoints get the
        // same view handling.
        vo.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                if (ProgressRatePresenter.this.getView() != null) {
                    ProgressRatePresenter.this.getView().showLoading(showLoading);
                }
            }
        })
                .subscribe(new ZmTeacherObserver<ProgressRateModel>() {
                    @Override
                    protected void onSuccess(ProgressRateModel progressListModel) throws Exception {
                        if (ProgressRatePresenter.this.getView() != null) {
                            ProgressRatePresenter.this.getView().setData(progressListModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (ProgressRatePresenter.this.getView() != null) {
                            ProgressRatePresenter.this.getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean hiddenReload) throws Exception {
                        if (ProgressRatePresenter.this.getView() != null) {
                            ProgressRatePresenter.this.getView().showError(throwable, showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        ProgressRatePresenter.this.addDisposable(d);
                    }
                });
    }
}
