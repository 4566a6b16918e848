/*
 * Saves a new withdrawal password with a verification code, and requests that code, for a
 * SettingsView. Both methods skip the request without an attached view, show loading at subscribe,
 * and hide it on completion or before reporting a failure. Both register their Disposable with
 * addDisposable. fetchValidCode uses the same request and callbacks as
 * VerifyCodePresenter.fetchValidCode.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.blankj.ALog;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.SettingsView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WithdrawalPasswordPresenter extends DisposablePresenter<SettingsView> {

    /**
     * Sends password and verifyCode to forgetWithdrawalsPwdSave. Success calls showSetSuccess, and
     * failure calls showSaveError with the systemError flag.
     */
    public void saveWithdrawalPassword(String password, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.forgetWithdrawalsPwdSave(password, verifyCode)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {

                    // The response body is ignored, so any success counts as saved.
                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        if (getView() != null) {
                            getView().showSetSuccess();
                        }
                    }

                    // Loading is hidden before the error is shown, and on the success path
                    // onComplete hides it.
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
     * Requests a code, logs the response with ALog.c, and then starts the view's send countdown. A
     * failure hides loading and calls showSendSmsError.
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
                    // obj.toString() is only logged, and the countdown does not depend on its
                    // content.
                    @Override
                    protected void onSuccess(Object obj) throws Exception {
                        ALog.c(obj.toString());
                        if (getView() != null) {
                            getView().startSendCodeCountdown();
                        }
                    }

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
