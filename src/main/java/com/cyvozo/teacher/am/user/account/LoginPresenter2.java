/*
 * Drives the login screen's three network calls (fetching the GeeTest switch value, sending an SMS
 * code and logging in with it) and reports each outcome to the attached LoginView. Each method
 * follows the same pattern. It skips the call when no view is attached, shows loading when the
 * request subscribes and registers the subscription through addDisposable. It then routes success,
 * code-error and failure callbacks to view methods, hiding loading on completion or failure. Every
 * callback re-checks getView() because the view can go away while a request is in flight.
 */
package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.model.LoginCodeModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.view.LoginView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresenter2 extends DisposablePresenter<LoginView> {
    /**
     * Asks the server to send an SMS code to phone. challenge, validate and seccode are passed
     * unchanged with the phone to NetApiWrapper.getLoginSMSCode.
     */
    public void requestSmsCode(String phone,String challenge, String validate, String seccode){
        // With no attached view there is nowhere to report the result, so no request is made.
        if(!isViewAttached()){
            return;
        }

        NetApiWrapper.getLoginSMSCode(phone,challenge,validate,seccode)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable cTmp) throws Exception {
                        if(getView()!=null){
                            getView().showLoginLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<LoginCodeModel>() {
                    @Override
                    protected void onSuccess(LoginCodeModel baseBean) throws Exception {
                        if(getView()!=null){
                            // sendSuccess is a boxed value, and the null check comes first so the
                            // == 1 comparison never unboxes null. For example, a value of 0 or
                            // null goes to showLoginResultError(null, false), and only 1 counts as
                            // sent.
                            if(baseBean.getSendSuccess()!=null&&baseBean.getSendSuccess()==1){
                                getView().showLoginCodeSent();
                            }else {
                                getView().showLoginResultError(null,false);
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean baseBean) throws Exception {
                        // The base class handling runs first, then the view shows its generic
                        // server-error state.
                        super.onCodeError(baseBean);
                        if(getView()!=null){
                            getView().showServerError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView()!=null){
                            getView().hideLoginLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetworkError) throws Exception {
                        if(getView()!=null){
                            // Loading is hidden here as well, so a failed request does not leave
                            // the indicator showing.
                            getView().hideLoginLoading();
                            getView().showLoginResultError(error,isNetworkError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable cTmp) {
                        addDisposable(cTmp);
                    }
                });
    }

    /**
     * Fetches the GeeTest switch value as a string and passes it unchanged to showLoginGeeTest,
     * where the view decides what it means.
     */
    public void requestGeeTestSwitch() {
        if(!isViewAttached()) {
            return;
        }

        NetApiWrapper.getGeeTestSwitch()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable cTmp) throws Exception {
                        if(getView()!=null){
                            getView().showLoginLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String baseBean) throws Exception {
                        if(getView()!=null){
                            getView().showLoginGeeTest(baseBean);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        if(getView()!=null){
                            // A server code error is wrapped in a Throwable carrying the response
                            // message and reported with isNetworkError false, through the same
                            // view method used for transport failures.
                            getView().showLoginGeeTestError(new Throwable(baseBean.getMessage()),false);
                            getView().hideLoginLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView()!=null){
                            getView().hideLoginLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetworkError) throws Exception {
                        if(getView()!=null){
                            getView().showLoginGeeTestError(error,isNetworkError);
                            getView().hideLoginLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable cTmp) {
                        addDisposable(cTmp);
                    }
                });
    }

    /**
     * Logs in with the phone and the geetest string. On success the returned User goes to
     * showLoginUser, and code errors are left to the ZmTeacherObserver base handling because
     * onCodeError is not overridden here.
     */
    public void loginWithSmsCode(String phone, String geetest) {
        if(!isViewAttached()){
            return;
        }

        NetApiWrapper.sMSCodeLogin(phone,geetest)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable cTmp) throws Exception {
                        if(getView()!=null){
                            getView().showLoginLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<User>() {
                    @Override
                    protected void onSuccess(User baseBean) throws Exception {

                        if(getView()!=null){
                            getView().showLoginUser(baseBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView()!=null){
                            getView().hideLoginLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetworkError) throws Exception {
                        if(getView()!=null){
                            getView().hideLoginLoading();
                            getView().showLoginFailure(error,isNetworkError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable cTmp) {
                        addDisposable(cTmp);
                    }
                });
    }
}
