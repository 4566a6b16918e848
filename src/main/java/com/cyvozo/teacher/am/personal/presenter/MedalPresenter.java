/*
 * Loads one medal's detail and a daily sign result for a MedalDetailView through NetApiWrapper.
 * loadMedalDetail skips the request without an attached view, shows loading at subscribe, sends
 * the result or error to the view, and hides loading on completion. loadDaySign has neither the
 * entry guard nor a loading state, and does not register its Disposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.MedalDetailModel;
import com.cyvozo.teacher.am.personal.view.MedalDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MedalPresenter extends DisposablePresenter<MedalDetailView> {

    /**
     * Requests the detail for medalId. On failure, showError receives the systemError flag from
     * the observer.
     */
    public void loadMedalDetail(int medalId) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getMedalDetail(medalId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<MedalDetailModel>() {
                    @Override
                    protected void onSuccess(MedalDetailModel data) throws Exception {
                        getView().showMedalDetail(data);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, systemError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Requests the day sign with no attached-view check at entry, though the callbacks still check
     * getView(). Success and failure both end in showDaySign, with failure passing null, so null
     * reaches the view when no result came back.
     */
    public void loadDaySign() {
        NetApiWrapper.daySign()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<DaySignModel>() {
                    @Override
                    protected void onSuccess(DaySignModel data) throws Exception {
                        if (getView() != null) {
                            getView().showDaySign(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showDaySign(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The Disposable is not kept here, so this request is not among those passed
                    // to addDisposable.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
