/*
 * Drives the forgotten-password screen through an SmsCodeView. requestSmsCode asks the server to
 * send a verification code, resetPassword submits that code with the new password, and
 * loadGeeTestSwitch fetches a string that the view receives through showSmsGeeTest. All three
 * follow one pattern: return early when no view is attached, call a NetApiWrapper endpoint, show
 * the SMS loading state as the subscription starts, hand the subscription to addDisposable, and
 * route the outcome to a view method. Every callback checks getView() again because the view can
 * go away while a request is still running.
 */
package com.cyvozo.teacher.am.user.account;

import com.blankj.ALog;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.view.SmsCodeView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ForgetPasswordPresenter extends DisposablePresenter<SmsCodeView> {

    /**
     * The phone, code and both password fields go to forgetPasswordUpdate as given. This method
     * does not compare password with confirmPassword.
     */
    public void resetPassword(String phone, String code, String password, String confirmPassword) {
        if (!isViewAttached())
            return;
        NetApiWrapper.forgetPasswordUpdate(phone, code, password, confirmPassword)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null)
                            getView().showSmsLoading();
                    }
                }).subscribe(new ZmTeacherObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                // A successful reset is reported through showSmsRetry. Loading is cleared
                // afterwards in onComplete, not here.
                if (getView() != null)
                    getView().showSmsRetry();
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().hideSmsLoading();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // The failure path hides loading itself instead of relying on onComplete. It then
                // reports through showCodeError with the network-error flag supplied by
                // ZmTeacherObserver.
                if (getView() != null) {
                    getView().hideSmsLoading();
                    getView().showCodeError(e, isNetError);
                }
            }
        });


    }

    /**
     * Requests the reset SMS. imgCode, userToken and csessionId are passed unchanged to
     * getForgetSMSCode alongside the mobile number.
     */
    public void requestSmsCode(String mobile,String imgCode,String userToken,String csessionId) {
        if (!isViewAttached())
            return;
        NetApiWrapper.getForgetSMSCode(mobile, imgCode,userToken,csessionId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null)
                            getView().showSmsLoading();
                    }
                }).subscribe(new ZmTeacherObserver<Object>() {
            @Override
            protected void onSuccess(Object data) throws Exception {
                // The response body is logged before the view is told that the code was sent.
                ALog.c(data.toString());
                if (getView() != null)
                    getView().showCodeSent();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // Send failures go to showSmsSendError, a different view method from
                // resetPassword's showCodeError, after loading is hidden.
                if (getView() != null) {
                    getView().hideSmsLoading();
                    getView().showSmsSendError(e, isNetError);
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().hideSmsLoading();
            }
        });

    }

    public void loadGeeTestSwitch() {
        if (!isViewAttached())
            return;
        // Fetches the switch as a String that the view receives unchanged through showSmsGeeTest.
        NetApiWrapper.getGeeTestSwitch().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (getView() != null)
                    getView().showSmsLoading();
            }
        }).subscribe(new ZmTeacherObserver<String>() {
            @Override
            protected void onSuccess(String data) throws Exception {
                if (getView() != null)
                    getView().showSmsGeeTest(data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean errModel) throws Exception {
                super.onCodeError(errModel);
                if (getView() != null) {
                    getView().showSmsFailure(new Throwable(errModel.getMessage()), false);
                    getView().hideSmsLoading();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // Here the error is shown before loading is hidden, the reverse of the order in
                // resetPassword and requestSmsCode.
                if (getView() != null) {
                    getView().showSmsFailure(e, isNetError);
                    getView().hideSmsLoading();
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().hideSmsLoading();
            }
        });

    }
}
