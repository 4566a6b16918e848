/*
 * Runs two verification-code requests for a MessageActionView: one asks for a code to be sent, and
 * one checks a code the user entered. Both skip the request without an attached view, show loading
 * at subscribe, hide it on completion or before reporting a failure, and register their Disposable
 * with addDisposable. A successful check moves the view to its second step, and a successful send
 * starts the countdown.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.blankj.ALog;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.MessageActionView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VerifyCodePresenter extends DisposablePresenter<MessageActionView> {

    /**
     * Sends verifyCode for checking. Success calls navigateToSecondStep, and failure hides loading
     * and then calls showSaveError with systemError.
     */
    public void checkVerifyCode(String verifyCode) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.checkVerifyCode(verifyCode)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {

                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        if (getView() != null) {
                            getView().navigateToSecondStep();
                        }
                    }

                    // hideLoading is called first, so the loading state is gone by the time the
                    // error is shown.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showSaveError(throwable, systemError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Requests a validation code with no parameters. The response is logged through ALog.c before
     * startSendCodeCountdown is called.
     */
    public void fetchValidCode() {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getValidCode()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) throws Exception {
                        ALog.c(data.toString());
                        if (getView() != null) {
                            getView().startSendCodeCountdown();
                        }
                    }

                    // Send failures go to showSendSmsError after loading is hidden, kept apart
                    // from the showSaveError path used by checkVerifyCode.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showSendSmsError(throwable, systemError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
