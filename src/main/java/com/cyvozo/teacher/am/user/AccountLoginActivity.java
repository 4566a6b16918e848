/*
 * Password login page: the phone number comes in as an intent extra and the user types a password.
 * Pressing login first asks the presenter for the GeeTest switch. The answer, or a failure to
 * fetch it (treated as "off"), reaches login(). That method checks the password length, puts a
 * millisecond timestamp salt in front of it and RSA-encrypts the result. It then runs
 * GeeTestLoginManager or calls presenter.login directly. A successful login reaches showUser,
 * which stores the session, sets request headers and opens FrameActivity, and onDestroy clears
 * presenter requests and releases the last GeeTest helper.
 */
package com.cyvozo.teacher.am.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.interceptor.RetrofitManager;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.account.LoginPresenter;
import com.cyvozo.teacher.am.user.view.LoginResultView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.cyvozo.track.event.ZMTrackerConfig;

/**
 * 介绍：帐号登录
 */

public class AccountLoginActivity extends
        BaseMvpActivity<LoginResultView, LoginPresenter>
        implements LoginResultView {

    /**
     * The view fields below are filled in by AccountLoginActivity_ViewBinding, and its unbind()
     * sets them back to null.
     */
    @BindView(R.id.img_back)
    ImageView imageViewBack;

    @BindView(R.id.editTextPassword)
    EditText mEditTextPassword;

    @BindView(R.id.img_pwd_state)
    ImageView imageViewPwdState;

    @BindView(R.id.buttonLogin)
    Button mButtonLogin;

    @BindView(R.id.textForgetPassWord)
    TextView mTextForgetPassWord;

    /**
     * This loading overlay's id comes from the thirdparty library's R class, and showLoading and
     * hideLoading toggle it.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    /**
     * 当前手机号
     */
    private String phone;
    /**
     * 登录时生成的时间戳字符串
     */
    private String salt;

    /**
     * 是否明文显示, 默认否
     */
    private boolean passwordVisible = false;

    /**
     * 二次验证发起者
     */
    private GeeTestLoginManager loginTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initData() {
        // This is null when the intent has no "phone" extra; the value is passed unchanged to both
        // login paths and to ForgetPasswordActivity.
        phone = getIntent().getStringExtra("phone");
        setPageName("密码登录页");
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener for these views, and processClick dispatches
        // on the clicked view's id.
        imageViewBack.setOnClickListener(this);
        mButtonLogin.setOnClickListener(this);
        mTextForgetPassWord.setOnClickListener(this);
        PasswordWatcher passwordWatcher = new PasswordWatcher();
        mEditTextPassword.addTextChangedListener(passwordWatcher);
        imageViewPwdState.setOnClickListener(this);
        // A null listener still marks the overlay clickable, so taps while it is visible are
        // absorbed instead of reaching the form beneath.
        loadingView.setOnClickListener(null);
    }

    @Override
    public void initView() {
        // Opens the soft keyboard on the password field as soon as the page is built.
        InputUtils.showKeyboard(mEditTextPassword, this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                back2Pre();
                break;
            case R.id.buttonLogin:
                // 点击登录
                InputUtils.sendEditorAction(mEditTextPassword);
                // The switch value comes back through showGeeTest, or showGeeTestError on failure,
                // and both end in login().
                presenter.loadGeeTestSwitch();
                break;
            case R.id.img_pwd_state:
                // 点击密码是否显示图标
                if (passwordVisible) {
                    // 明文->密文
                    passwordVisible = false;
                    // Back to masked input: the text class and the password variation are combined
                    // so the field is a masked text field again.
                    mEditTextPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the caret at the end of the current text after the input type change,
                    // e.g. position 9 for 9 typed characters.
                    mEditTextPassword.setSelection(mEditTextPassword.getText().length());
                    imageViewPwdState.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    // 密文->明文
                    passwordVisible = true;
                    // The open-eye icon marks that the password is now shown as plain text.
                    imageViewPwdState.setImageResource(R.mipmap.icon_eye_open);
                    mEditTextPassword.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEditTextPassword.setSelection(mEditTextPassword.getText().length());
                }
                break;
            case R.id.textForgetPassWord:
                // 点击忘记密码
                Bundle bundle = new Bundle();
                // Pre-fills the reset page's phone field with the number this page received.
                bundle.putString("phone", phone);
                launchActivity(ForgetPasswordActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showUser(User result) {
        //登录成功后. 存储用户信息, 并跳转到首页
        if (result.isChildrenBU()) {
            // 事件统计： 少儿-功能-登录成功
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-功能-登录成功", null);
        } else {
            // Users who are not children-BU get the plain account-login event instead of the
            // children-BU one.
            EventStatisticUtils.onEvent(this, "zhanghao_denglv");
        }
        // The user is made current and saved, and the isLogin flag is written, before any request
        // headers change or the next page opens.
        UserSession.setCurrentUser(result);
        UserSession.saveUser(ZmTeacherApplication.getAppContext());
        SpHelper.put(ZmTeacherApplication.getAppContext(), "isLogin", true);
        // 网络配置设置sessionId
        RetrofitManager.getInstance().addHeader("Cookie", "sessionId=" + result.getSessionId());
        RetrofitManager.getInstance().addHeader("token", result.getToken());
        ZmTeacherApplication.initTalkingData();
        // Tags the tracker with the numeric user id converted to a string, and the teacher role.
        ZMTrackerConfig.getInstance().setUserId(String.valueOf(result.getUserId())).setRole("teacher");
        // Opens FrameActivity with the CLEAR_TOP transition and an empty extras bundle.
        launchActivity(FrameActivity.class, TransitionType.CLEAR_TOP.setExtras(new Bundle()));
    }

    @Override
    public void showLoading() {
        // Visibility is only changed when it differs, so repeated calls don't set it again.
        if(loadingView.getVisibility()==View.GONE){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if(loadingView.getVisibility()==View.VISIBLE){
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGeeTest(String switchOpen) {
        // A null or empty switch value starts no login; "on" takes the GeeTest path and any other
        // value logs in directly.
        if (!TextUtils.isEmpty(switchOpen)) {
            login(switchOpen);
        }
    }

    @Override
    public void showGeeTestError(Throwable throwable, boolean isNetworkError) {
        // If the switch can't be fetched, login goes ahead without the GeeTest step.
        login("off");
    }

    @Override
    public void showLoginError(Throwable throwable, boolean isNetworkError) {
        // Network failures show the generic network string, and other errors show the exception's
        // own message.
        showToast(isNetworkError ? getString(R.string.net_exception)
                : throwable.getMessage());
    }

    /**
     * This is reached from the GeeTest path's onError; unlike showLoginError, it shows a fixed
     * failure text rather than the exception message.
     */
    @Override
    public void showLoginFailure(Throwable throwable, boolean isNetworkError) {
        // isNetworkError：网络异常则true，接口异常则false
        showToast(isNetworkError ? getString(R.string.net_exception) : "登录失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁presenter中数据,同时取消掉presenter中所有请求
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (null != loginTask) {
            // Releases the GeeTest helper created by the last login() run with the switch on.
            loginTask.release();
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume, so the value is already in place when the base
        // class's onResume runs.
        eyeCareEnabled = false;
        super.onResume();
    }

    /**
     * 登录
     */
    private void login(String switchOpen) {
        // 获取已填充字段
        String password = mEditTextPassword.getText().toString().trim();
        // The presenter transforms the trimmed text first, and the 8-character minimum applies to
        // the transformed result; e.g. 7 characters stop here and 8 pass.
        password = presenter.transform(this, password);
        if (password.length() < 8) {
            // The overlay is hidden before returning, so the page stays usable for another try.
            hideLoading();
            showToast("密码长度必须大于或等于8位");
            return;
        }
        InputUtils.hideKeyboard(this);
        // 生成salt字段
        salt = DateUtils.currentTimeMillis() + "";
        // 加密
        password = RsaUtil.encrypt(salt + password);
        // The encrypted value is the salt followed by the password, e.g. salt "123" and password
        // "abcdefgh" encrypt "123abcdefgh"; the plain salt is sent next to it.
        if ("on".equals(switchOpen)) {
            // A new helper is made for each attempt and kept in loginTask, so onDestroy can
            // release it.
            loginTask = new GeeTestLoginManager(this, getMvpView());
            // 密码登录
            loginTask.setLoginType(0);
            // The callbacks reuse this page's handlers: errors go to showLoginFailure and success
            // goes to showUser, while onCodeSent does nothing here.
            loginTask.requestGeeTest(phone, password, salt, new GeeTestLoginManager.LoginCallback() {
                @Override
                public void onCodeSent() {

                }

                @Override
                public void onError(Throwable throwable, boolean isNetworkError) {
                    showLoginFailure(throwable, isNetworkError);
                }

                @Override
                public void onLoginSuccess(User user) {
                    showUser(user);
                }
            });
        } else {
            // Without GeeTest, the presenter gets the same phone, encrypted password and salt,
            // plus empty strings for the last three arguments.
            presenter.login(phone, password, salt, "", "", "");
        }
    }

    /**
     * Keeps the login button enabled and on the red background only while the password field holds
     * text.
     */
    class PasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The views are checked for null because the bindings may already have been cleared.
            if (mEditTextPassword != null && mButtonLogin != null) {
                // E.g. deleting the last character disables the button and switches it to the
                // light background.
                if (mEditTextPassword.length() > 0) {
                    mButtonLogin.setBackgroundResource(R.drawable.common_red_button_bg);
                    mButtonLogin.setEnabled(true);
                } else {
                    mButtonLogin.setBackgroundResource(R.drawable.common_light_red_button_bg);
                    mButtonLogin.setEnabled(false);
                }
            }
        }
    }

}
