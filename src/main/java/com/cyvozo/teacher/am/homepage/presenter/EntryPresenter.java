/*
 * Drives the sign-up entry area of an EntryInfoView with two independent requests.
 * requestSignUpPage fetches an encrypted mobile number and shows it as entry text, switching the
 * view to its end state on failure. loadEntryInfoPercent fetches the completion percentage and
 * falls back to the start state on failure. Both skip the call when no view is attached and
 * register their subscriptions with the presenter.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.EntryInfoView;
import com.cyvozo.teacher.am.homepage.model.EntryInfoPercentModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EntryPresenter extends DisposablePresenter<EntryInfoView> {

    /**
     * 加密手机号
     */
    public void requestSignUpPage() {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.encryptMobile()
                .subscribe(new ZmTeacherObserver<String>() {

                    @Override
                    protected void onSuccess(String mobile) throws Exception {
                        // Checked again inside the callback because the view may have detached
                        // while the request ran; getView is then used without a null check.
                        if (!isViewAttached()) {
                            return;
                        }

                        // The encrypted mobile string is passed to the view unchanged.
                        getView().showEntryText(mobile);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Any failure moves the view to its end state, including a server code
                        // error; the error itself is never shown.
                        getView().showEntryEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 获取信息完成百分比
     */
    public void loadEntryInfoPercent() {
        if (!isViewAttached()) {
            return;
        }

        // No loading indicator here, because the subscribe hook does nothing.
        NetApiWrapper.getEntryInfoPercent()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<EntryInfoPercentModel>() {
                    @Override
                    protected void onSuccess(EntryInfoPercentModel entryInfoPercentModel) throws Exception {
                        if (getView() != null) {
                            getView().showEntryPercent(entryInfoPercentModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // On failure the view falls back to its start state instead of showing
                            // a percentage.
                            getView().showEntryStart();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
