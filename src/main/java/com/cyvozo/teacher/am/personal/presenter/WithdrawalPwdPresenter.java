/*
 * Resets the withdrawal password by sending the mobile number and verification code through
 * NetApiWrapper, and reports the outcome to a LogoutView. It shows loading on subscribe and hides
 * it on both completion and failure. Success is reported through onSaveSuccess and failure through
 * showSaveError.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.LogoutView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description: (更换或重置提现密码)
 */
public class WithdrawalPwdPresenter extends DisposablePresenter<LogoutView> {


    /**
     * Nothing is sent if no view is attached. The view is checked again in each callback, because
     * it can detach while the request is in flight.
     */
    public void resetWithdrawalsPassword(String mobileNum, String verificationNum) {
        if (!isViewAttached()) return;
        NetApiWrapper.resetWithdrawalsPwd(mobileNum, verificationNum)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable v) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().onSaveSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        // Loading is hidden before the error is shown, which mirrors onComplete on
                        // the success path.
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showSaveError(t, responseThrowable);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
