/*
 * Drives the Alipay screen: binding an Alipay account and requesting a verification code, each
 * through NetApiWrapper, with results sent to a FansActionView. Both methods follow the same path.
 * They skip the call if no view is attached, show loading when the request is subscribed, pass the
 * subscription to addDisposable, and hide loading when the stream completes or fails. A success
 * calls onBindSuccess or onCodeSent. A failure calls onBindError or onSendCodeError with the error
 * and the requestSuccess flag. The response bodies are typed Object, and none of them reaches the
 * view.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.blankj.ALog;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.FansActionView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Describe 支付宝
 */

public class AlipayPresenter extends DisposablePresenter<FansActionView> {

    /**
     * 绑定支付宝
     *
     * @param name
     * @param alipayBankNo
     * @param realName
     * @param authCode
     * @param beMobile
     */
    public void bindAlipay(String name, String alipayBankNo, String realName, String authCode,
                           String beMobile) {
        if (!isViewAttached()) {
            return;
        }
        // All five strings go to the request unchanged and in the same order, so callers must pass
        // them in the order of the parameter list. Nothing here checks them for empty or null
        // values.
        NetApiWrapper.bindAlipay(name,alipayBankNo,realName,authCode,beMobile)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The view is checked for null even here, because the attached check above
                        // runs only once and the view is used again from callbacks.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        // hideLoading comes before onBindError so the spinner is gone when the
                        // error is shown. A stream that errors never reaches onComplete, so this
                        // is where loading ends on failure.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onBindError(t, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to addDisposable from the moment the request
                        // starts.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Object o)
                            throws Exception {
                        // The response body is ignored. Reaching onSuccess is what counts as a
                        // bound account.
                        if (getView() != null) {
                            getView().onBindSuccess();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void loadValidCode() {
        if (!isViewAttached()) {
            return;
        }
        // This follows the same flow as bindAlipay, with a request that carries no arguments from
        // the caller.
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
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            // Loading is cleared first, then the view gets the throwable and
                            // requestSuccess unchanged.
                            getView().onSendCodeError(t, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Object o)
                            throws Exception {
                        // The raw response is written to the log through ALog before the view is
                        // told the code was sent.
                        ALog.c(o.toString());
                        if (getView() != null) {
                            getView().onCodeSent();
                        }
                    }
                });
    }
}
