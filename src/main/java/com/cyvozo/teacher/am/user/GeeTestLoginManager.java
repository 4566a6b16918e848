/*
 * Runs a verification step before three account actions. It fetches verification parameters from
 * the teacher API and opens the GeeTest dialog through GT3GeetestUtilsBind. When the check passes,
 * it sends the resulting challenge, validate and seccode strings to one of three requests:
 * password login, login SMS code, or forgot-password SMS code. loginType chooses both the
 * validation URL given to the dialog and which request runs afterwards. Progress and fetch errors
 * go to the single view passed to the constructor, and results of the final request go to the
 * LoginCallback. Every subscription is collected in one CompositeDisposable, which release()
 * disposes after cancelling the GeeTest utilities.
 */
package com.cyvozo.teacher.am.user;

import android.app.Activity;
import android.content.Context;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.interceptor.RetrofitManager;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherApiService;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.user.AccountLoginBody;
import com.cyvozo.teacher.am.user.model.GeeTestModel;
import com.cyvozo.teacher.am.user.model.LoginCodeModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.view.LoginResultView;
import com.cyvozo.teacher.am.user.view.LoginView;
import com.cyvozo.teacher.am.user.view.SmsCodeView;
import com.cyvozo.teacher.common.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeeTestLoginManager {

    private Context context;
    /**
     * Each constructor sets exactly one of these three listeners and none has a setter, so every
     * null-checked call below reaches only the view this instance was built with.
     */
    private LoginResultView codeListenerA;
    private LoginView codeListenerB;
    private SmsCodeView codeListenerC;
    private GT3GeetestUtilsBind geeTestUtils;
    private CompositeDisposable disposables;
    /**
     * Read twice per flow: first to pick the validation URL when the dialog opens, then again when
     * the dialog result arrives. Set it before requestGeeTest and leave it unchanged until the
     * callback fires. Any value other than 0 or 1 takes the forgot-password path.
     */
    private int loginType = 0; // 0 帐号登录 1 获取登录验证码 2 忘记密码

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public GeeTestLoginManager(Context context, LoginView codeListener) {
        this.context = context;
        this.codeListenerB = codeListener;
        initGeeTest(context);
    }

    public GeeTestLoginManager(Context context, LoginResultView codeListener) {
        this.context = context;
        this.codeListenerA = codeListener;
        initGeeTest(context);
    }

    public GeeTestLoginManager(Context context, SmsCodeView codeListener) {
        this.context = context;
        this.codeListenerC = codeListener;
        initGeeTest(context);
    }

    /**
     * Shared by all three constructors, so geeTestUtils is non-null before any request and the
     * same object serves every dialog and every result call below.
     */
    private void initGeeTest(Context context) {
        geeTestUtils = new GT3GeetestUtilsBind(context);
        geeTestUtils.a(false);
        geeTestUtils.a(15 * 1000);
        geeTestUtils.b(10 * 1000);
    }

    /**
     * First step of the flow. It fetches the registration values through getGeeTest, and only a
     * successful response opens the dialog. account, password and mobileValidate are passed
     * through untouched to whichever final request loginType selects.
     */
    public void requestGeeTest(final String account, final String password, final String mobileValidate,
                               final LoginCallback callback) {
        RetrofitManager.getInstance().createService(ZmTeacherApiService.class).getGeeTest()
                .compose(RxTransformers.ioToAndroidMain()).doOnSubscribe(new Consumer<Disposable>() {
            // Loading is shown as soon as the subscription starts, before any network result.
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (codeListenerA != null) {
                    codeListenerA.showLoading();
                }
                if (codeListenerB != null) {
                    codeListenerB.showLoginLoading();
                }
                if (codeListenerC != null) {
                    codeListenerC.showSmsLoading();
                }
            }
        }).subscribe(new ZmTeacherObserver<GeeTestModel>() {
            @Override
            protected void onSuccess(@NonNull GeeTestModel geeTestModel) throws Exception {
                showGeeTestVerification(context, geeTestModel, account, password, mobileValidate, callback);
            }

            // Added to the shared container so release() can dispose a fetch that is still
            // running.
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            // Hides loading after the fetch finishes normally. The failure path below hides it on
            // its own.
            @Override
            public void onComplete() {
                if (codeListenerA != null) {
                    codeListenerA.hideLoading();
                }
                if (codeListenerB != null) {
                    codeListenerB.hideLoginLoading();
                }
                if (codeListenerC != null) {
                    codeListenerC.hideSmsLoading();
                }
            }

            // A failed fetch never opens the dialog. The view gets the hide call and the error,
            // and the LoginCallback is not called.
            @Override
            protected void onFailure(@NonNull Throwable e, boolean isNetWorkError) throws Exception {
                if (codeListenerA != null) {
                    codeListenerA.hideLoading();
                    codeListenerA.showLoginError(e, isNetWorkError);
                }
                if (codeListenerB != null) {
                    codeListenerB.hideLoginLoading();
                    codeListenerB.showLoginNetworkError(e, isNetWorkError);
                }
                if (codeListenerC != null) {
                    codeListenerC.hideSmsLoading();
                    codeListenerC.showSmsNetworkError(e, isNetWorkError);
                }
            }
        });
    }

    /**
     * Every subscription in this class passes through here. A new container is created when none
     * exists or when isDisposed() returns true, so later requests still have somewhere to register.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    // 显示验证码
    private void showGeeTestVerification(Context context, final GeeTestModel geeTestModel,
                                         final String account, final String password,
                                         final String mobileValidate, final LoginCallback callback) {
        // With a non-Activity context, or an Activity that is finishing, these two setup calls are
        // skipped, but the URLs are still built and getGeetest still runs.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                geeTestUtils.a(context, null);
                geeTestUtils.b(false);
            }
        }

        // 获取服务器返回的geetest参数，并请求验证api
        String registerApiUrl = ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/geetest/api";

        // 获取自定义二次验证api
        String validateApiUrl;
        // Chosen here from loginType. It must match the request that gt3GetDialogResult later
        // picks by reading loginType again, or the dialog validates against one endpoint while a
        // different request is sent.
        if (getLoginType() == 0) {
            validateApiUrl = ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/user/v2/login";
        } else if (getLoginType() == 1) {
            validateApiUrl = ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/user/v2/getLoginCode";
        } else {
            validateApiUrl = ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/user/updateForgetPassword";
        }

        // 初始化设置
        JSONObject initJson = new JSONObject();
        // Copies the three values fetched in requestGeeTest. If put throws, the exception is
        // printed and the dialog starts with only the keys added before it.
        try {
            initJson.put("challenge", geeTestModel.getChallenge());
            initJson.put("gt", geeTestModel.getGt());
            initJson.put("success", geeTestModel.getSuccess());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passed in before getGeetest so the dialog starts from the registration values already
        // fetched, together with the two URLs below.
        geeTestUtils.gtSetApi1Json(initJson);
        geeTestUtils.getGeetest(context, registerApiUrl, validateApiUrl, null, new com.geetest.sdk.Bind.GT3GeetestBindListener() {
            @Override
            public void gt3GetDialogResult(boolean status, String message) {
                // On success, message is parsed as JSON and its three geetest_ keys are forwarded
                // unchanged. A missing key throws JSONException, which is printed; then no request
                // is sent and the callback is never called.
                if (status) {
                    // 参数从message中通过json解析获得
                    try {
                        // geetest_challenge, geetest_validate, geetest_seccode
                        JSONObject jsonObject = new JSONObject(message);
                        if (getLoginType() == 0) {
                            loginWithAccount(account, password, mobileValidate,
                                    jsonObject.getString("geetest_challenge"),
                                    jsonObject.getString("geetest_validate"),
                                    jsonObject.getString("geetest_seccode"),
                                    callback);
                        } else if (getLoginType() == 1) {
                            sendLoginSmsCode(account, password,
                                    jsonObject.getString("geetest_challenge"),
                                    jsonObject.getString("geetest_validate"),
                                    jsonObject.getString("geetest_seccode"),
                                    callback);
                        } else {
                            sendForgetSmsCode(account,
                                    jsonObject.getString("geetest_challenge"),
                                    jsonObject.getString("geetest_validate"),
                                    jsonObject.getString("geetest_seccode"),
                                    callback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed dialog result sends no request and does not reach the callback.
                    geeTestUtils.i();
                }
            }

            @Override
            public void b(String result) {
            }

            @Override
            public void c(String result) {
            }

            @Override
            public void b(JSONObject res) {
            }

            @Override
            public boolean gt3SetIsCustom() {
                return true;
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Map<String, String> map = new HashMap<String, String>();
                // The only parameter added is the current time in milliseconds as a decimal
                // string, freshly computed on each call.
                map.put("time", System.currentTimeMillis() + "");

                return map;
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                // Returns a new empty map on every call, so no extra parameters are added for this
                // step.
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

            @Override
            public void a(String result) {
            }

            @Override
            public void gt3DialogReady() {
            }

            @Override
            public void a(JSONObject res) {
            }

            @Override
            public void gt3CloseDialog(int msg) {
            }
        });
    }


    // 通过极验加持的密码登录的API
    private void loginWithAccount(final String account, final String password, final String mobileValidate, final String geeTestChallenge,
                                  final String geeTestValidate, final String geeTestSeccode, final LoginCallback callback) {
        // Sends the account, password, mobileValidate and the three verification strings in one
        // AccountLoginBody. On success, the User reaches the callback from inside a lambda handed
        // to geeTestUtils, so the caller hears of it only when that object runs the lambda.
        RetrofitManager.getInstance().createService(ZmTeacherApiService.class)
                .accountLogin(new AccountLoginBody(account, password, mobileValidate, geeTestChallenge, geeTestValidate, geeTestSeccode))
                .compose(RxTransformers.ioToAndroidMain())
                .subscribe(new ZmTeacherObserver<User>() {
                    @Override
                    protected void onSuccess(@NonNull User user) throws Exception {
                        geeTestUtils.j();
                        geeTestUtils.a(() -> {
                            if (callback != null) {
                                callback.onLoginSuccess(user);
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Server error codes are handled first by the superclass, then by the
                    // verification utility. The callback is not called on this path.
                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                        super.onCodeError(bean);
                        geeTestUtils.h();
                    }

                    // Other failures notify the utility, then forward the throwable and the
                    // network flag to the callback if one was given.
                    @Override
                    protected void onFailure(@NonNull Throwable e, boolean isNetWorkError) throws Exception {
                        geeTestUtils.i();
                        if (callback != null) {
                            callback.onError(e, isNetWorkError);
                        }
                    }
                });

    }


    /**
     * Handles results the same way as loginWithAccount, but sends NetApiWrapper.getLoginSMSCode
     * with the account and verification strings. Success is reported as onCodeSent, and the
     * LoginCodeModel is not read.
     */
    private void sendLoginSmsCode(final String account, final String password, final String geeTestChallenge,
                                  final String geeTestValidate, final String geeTestSeccode, final LoginCallback callback) {

        NetApiWrapper.getLoginSMSCode(account, geeTestChallenge, geeTestValidate, geeTestSeccode).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).subscribe(new ZmTeacherObserver<LoginCodeModel>() {
            @Override
            protected void onSuccess(@NonNull LoginCodeModel loginCodeModel) throws Exception {
                geeTestUtils.j();
                geeTestUtils.a(() -> {
                    if (callback != null) {
                        callback.onCodeSent();
                    }
                });
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                geeTestUtils.h();
            }

            @Override
            protected void onFailure(@NonNull Throwable e, boolean isNetWorkError) throws Exception {
                geeTestUtils.i();
                if (callback != null) {
                    callback.onError(e, isNetWorkError);
                }
            }
        });
    }

    /**
     * The forgot-password variant uses the same handling. Its response is typed as Object and
     * ignored, so any successful response counts as a sent code.
     */
    private void sendForgetSmsCode(final String account, final String geeTestChallenge, final String geeTestValidate,
                                   final String geeTestSeccode, final LoginCallback callback) {
        NetApiWrapper.getForgetSMSCode(account, geeTestChallenge, geeTestValidate, geeTestSeccode).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<Object>() {
            @Override
            protected void onSuccess(@NonNull Object o) throws Exception {
                geeTestUtils.j();
                geeTestUtils.a(() -> {
                    if (callback != null) {
                        callback.onCodeSent();
                    }
                });
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                geeTestUtils.h();
            }

            @Override
            protected void onFailure(@NonNull Throwable e, boolean isNetWorkError) throws Exception {
                geeTestUtils.i();
                if (callback != null) {
                    callback.onError(e, isNetWorkError);
                }

            }
        });
    }


    // 释放资源
    public void release() {
        // Disposing the container here does not block later work: addDisposable replaces a
        // disposed container, so subscriptions from a later request are still tracked.
        if (geeTestUtils != null) {
            geeTestUtils.cancelUtils();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }


    /**
     * Receives results of the final request only: onCodeSent for both SMS-code paths,
     * onLoginSuccess for password login, and onError for their failures. The initial verification
     * fetch reports to the view instead.
     */
    public interface LoginCallback {
        void onCodeSent();

        void onLoginSuccess(User user);

        void onError(Throwable throwable, boolean isNetworkError);
    }


}
