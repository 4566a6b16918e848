/*
 * Runs the login screen's network calls for a LoginResultView. login sends the phone, SMS code and
 * verification fields to accountLogin and passes the returned User to showUser, while
 * loadGeeTestSwitch fetches a string for showGeeTest. Both return early without an attached view,
 * show loading when subscribed, hand the subscription to addDisposable and null-check the view in
 * each callback that uses it. transform returns the body it is given.
 */
package com.cyvozo.teacher.am.user.account;

import android.content.Context;

import com.blankj.ALog;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.view.LoginResultView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresenter extends DisposablePresenter<LoginResultView> {

    /**
     * userToken, csessionId, sig and type are forwarded unchanged to accountLogin, after phone and
     * smsCode and in this order.
     */
    public void login(String phone, String smsCode, String userToken, String csessionId,
                      String sig, String type) {
        if (!isViewAttached())
            return;
        NetApiWrapper.accountLogin(phone, smsCode, userToken, csessionId, sig, type)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null)
                            getView().showLoading();
                    }
                }).subscribe(new ZmTeacherObserver<User>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            // The user reaches the view in onSuccess. Loading is cleared only later, in
            // onComplete.
            @Override
            protected void onSuccess(User data) throws Exception {
                if (getView() != null)
                    getView().showUser(data);
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().hideLoading();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // The message is logged before the view check, so a failure is recorded even when
                // no view remains.
                ALog.c(e.getMessage());
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showLoginFailure(e, isNetError);
                }
            }
        });


    }

    public void loadGeeTestSwitch() {
        if (!isViewAttached())
            return;
        // In this flow loading is cleared in onSuccess, onCodeError and onFailure rather than in
        // onComplete.
        NetApiWrapper.getGeeTestSwitch().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (getView() != null)
                    getView().showLoading();
            }
        }).subscribe(new ZmTeacherObserver<String>() {
            @Override
            protected void onSuccess(String data) throws Exception {
                // The switch's loading ends before the login starts, which shows its own.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showGeeTest(data);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean errModel) throws Exception {
                // An error response is turned into a Throwable carrying its message, after the
                // base handler has run. It is shown with isNetError false.
                super.onCodeError(errModel);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showGeeTestError(new Throwable(errModel.getMessage()), false);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // Other failures arrive here with the network-error flag computed by
                // ZmTeacherObserver.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showGeeTestError(e, isNetError);
                }
            }

            @Override
            public void onComplete() {
                getView();
            }
        });

    }


    /**
     * Returns body as given; context is not read.
     */
    public String transform(@NonNull Context context, @NonNull String body) {

        return body;
    }
}
