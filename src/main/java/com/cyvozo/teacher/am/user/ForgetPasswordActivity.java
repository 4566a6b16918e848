/*
 * Password reset page: the user enters a phone number, requests an SMS code, and saves a new
 * password typed twice. Sending a code first asks the presenter for the GeeTest switch. Its
 * answer, or a failure to fetch it (treated as "off"), reaches sendCode, which runs
 * GeeTestLoginManager or calls presenter.requestSmsCode. A successful send starts a 60-second
 * resend countdown. The toolbar's save action stays disabled until FormWatcher sees all four
 * fields filled, and isFastClick then validates and RSA-encrypts the code and password before
 * calling presenter.resetPassword; onDestroy cancels presenter requests, the countdown and the
 * GeeTest helper.
 */
package com.cyvozo.teacher.am.user;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.account.ForgetPasswordPresenter;
import com.cyvozo.teacher.am.user.view.SmsCodeView;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.text.MessageFormat;

/**
 * 介绍：忘记密码
 */

public class ForgetPasswordActivity extends BaseMvpActivity<SmsCodeView, ForgetPasswordPresenter>
        implements SmsCodeView {

    /**
     * The countdown lasts 60 * 1000 = 60000 ms and ticks once every 1000 ms.
     */
    private static final long COUNTDOWN_MS = 60 * 1000;
    @BindView(com.cyvozo.teacher.am.R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(com.cyvozo.teacher.am.R.id.editTextCode)
    EditText editTextCode;
    @BindView(com.cyvozo.teacher.am.R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(com.cyvozo.teacher.am.R.id.editTextConfirmPassword)
    EditText editTextConfirmPassword;
    @BindView(R.id.textViewSendSMSCode)
    TextView textViewSendSMSCode;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    /**
     * 当前手机号
     */
    private String phone;

    /**
     * 60秒倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 二次验证发起者
     */
    private GeeTestLoginManager authTask;
    /**
     * The toolbar holds a custom title and a right-hand text action that serves as the save
     * button.
     */
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.textViewRight)
    TextView textViewRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData() {
        // When the phone extra is present, it fills the phone field and focus moves to the code
        // field; without it the phone field stays empty.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            editTextPhone.setText(phone);
            editTextCode.requestFocus();
        }
        setPageName("忘记密码页");
    }

    @Override
    public void initListener() {
        textViewSendSMSCode.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so taps on it don't reach the form
        // beneath.
        loadingView.setOnClickListener(null);
        // One watcher instance is shared by all four fields, because it rechecks every field on
        // each change.
        FormWatcher formWatcher = new FormWatcher();
        editTextPhone.addTextChangedListener(formWatcher);
        editTextCode.addTextChangedListener(formWatcher);
        editTextNewPassword.addTextChangedListener(formWatcher);
        editTextConfirmPassword.addTextChangedListener(formWatcher);
        editTextConfirmPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && null != editTextNewPassword) {
                RegexUtils.isValidPassword(editTextNewPassword.getText().toString());
            }
        });
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        initSwipeFinishLayout();
        // The code is limited to 6 characters and both passwords to 20, and any extra typed
        // characters are dropped.
        editTextCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editTextNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editTextConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    private void initSwipeFinishLayout() {
        // The toolbar title is left empty so that only the custom textViewTitle shows.
        toolbar.setTitle("");
        textViewTitle.setText("忘记密码");
        textViewTitle.setTextSize(18);
        // 字体粗体
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setTextSize(16);
        // 字体正常
        textViewRight.setTypeface(Typeface.DEFAULT);
        textViewRight.setTextColor(getResources().getColor(R.color.title_text_color));
        textViewRight.setText("保存");
        // Save starts disabled, and FormWatcher enables it once all four fields have text.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Tapping save runs the validation and the reset request in isFastClick.
            case com.cyvozo.teacher.am.R.id.textViewRight:
                isFastClick();
                break;
            case R.id.textViewSendSMSCode:
                // The switch value arrives in showSmsGeeTest, or showSmsFailure on failure, and
                // both end in sendCode.
                presenter.loadGeeTestSwitch();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void showCodeSent() {
        // Each successful send starts a new timer that locks the send label and shows the seconds
        // left.
        showToast("发送验证码成功");
        // 开始倒计时
        countDownTimer = new CountDownTimer(COUNTDOWN_MS, 1000) {

            @Override
            public void onFinish() {
                // When the countdown ends, the label is restored and can be tapped again.
                textViewSendSMSCode.setText("发送验证码");
                textViewSendSMSCode.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The label is kept unclickable on every tick, so another send can't start during
                // the countdown.
                textViewSendSMSCode.setClickable(false);
                // Integer division truncates, e.g. 45300 ms left shows as 45.
                long time = millisUntilFinished / 1000;
                textViewSendSMSCode.setText(MessageFormat
                        .format("{0}秒后重发", time));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showSmsLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmsLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showSmsGeeTest(String switchOpen) {
        // A null or empty switch value sends nothing; "on" uses GeeTest and any other value
        // requests the code directly.
        if (!TextUtils.isEmpty(switchOpen)) {
            sendCode(switchOpen);
        }
    }

    @Override
    public void showSmsFailure(Throwable throwable, boolean isNetworkError) {
        // A failure to fetch the switch falls back to requesting the code directly.
        sendCode("off");
    }

    @Override
    public void showSmsNetworkError(Throwable throwable, boolean isNetworkError) {
        // Network failures show the generic network string, and other errors show the exception's
        // message.
        showToast(isNetworkError ? getString(R.string.net_exception)
                : throwable.getMessage());
    }

    @Override
    public void showSmsSendError(Throwable throwable, boolean isNetworkError) {
        // This is reached from the GeeTest path's onError, and it shows a fixed failure text for
        // errors that aren't network errors.
        showToast(isNetworkError ? getString(R.string.net_exception) : "发送短信验证码失败");
    }

    @Override
    public void showSmsRetry() {
        // Shows the save confirmation and returns to the previous page.
        showToast("保存成功");
        back2Pre();
    }

    @Override
    public void showCodeError(Throwable throwable, boolean isNetworkError) {
        // A failed save shows the network string for network errors and a fixed failure text
        // otherwise.
        showToast(isNetworkError ? getString(R.string.net_exception) : "保存失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁presenter中数据,同时取消掉presenter中所有请求
        if (presenter != null) {
            presenter.clearDisposables();
        }

        if (null != countDownTimer) {
            // Cancelling stops pending ticks, so they no longer change the label after the page is
            // destroyed.
            countDownTimer.cancel();
        }
        if (null != authTask) {
            // Releases the GeeTest helper created by the last sendCode run with the switch on.
            authTask.release();
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume, so it is already in place when the base onResume
        // runs.
        eyeCareEnabled = false;
        super.onResume();
    }

    private void sendCode(String switchOpen) {
        InputUtils.hideKeyboard(this);
        // The phone is read from the field on every send, so edits made after the page opened are
        // used.
        phone = editTextPhone.getText().toString().trim();
        if ("on".equals(switchOpen)) {
            // Any earlier helper is released before it is replaced, so only one is alive at a
            // time.
            if (null != authTask) {
                authTask.release();
            }
            authTask = new GeeTestLoginManager(this, getMvpView());
            // Type 2 is used with an empty password and salt; only onCodeSent and onError act, and
            // onLoginSuccess does nothing here.
            authTask.setLoginType(2);
            authTask.requestGeeTest(phone, "", "", new GeeTestLoginManager.LoginCallback() {
                @Override
                public void onLoginSuccess(User user) {

                }

                @Override
                public void onCodeSent() {
                    showCodeSent();
                }

                @Override
                public void onError(Throwable throwable, boolean isNetworkError) {
                    showSmsSendError(throwable, isNetworkError);
                }
            });
        } else {
            // Uses the phone read from editTextPhone above.
            presenter.requestSmsCode(phone, "", "", "");
        }
    }

    /**
     * 校验验证码与新密码, 通过后提交重置密码
     */
    private void isFastClick() {
        // The checks run in order and stop at the first failure: empty code, code format, either
        // password empty, either password invalid, and then passwords that differ.
        String editCode = editTextCode.getText().toString().trim();
        String editNewPassword;
        String newPassWord;
        String password;
        String code;
        // An empty code moves focus to the code field before the toast is shown.
        if (StringUtils.isEmpty(editCode)) {
            editTextCode.setFocusable(true);
            editTextCode.requestFocus();
            showToast("验证码不能为空");
            return;
        }
        if (!RegexUtils.isVerifyCode(editCode)) {
            showToast("验证码是6位数字");
            return;
        }

        editNewPassword = editTextNewPassword.getText().toString().trim();
        newPassWord = editTextConfirmPassword.getText().toString().trim();
        // If either password field is empty, focus moves to the new-password field.
        if (StringUtils.isEmpty(editNewPassword)
                || StringUtils.isEmpty(newPassWord)) {
            editTextNewPassword.setFocusable(true);
            editTextNewPassword.requestFocus();
            showToast("密码不能为空");
            return;
        }
        // Both entries must pass RegexUtils.isValidPassword on their own.
        if (!RegexUtils.isValidPassword(editNewPassword)
                || !RegexUtils.isValidPassword(newPassWord)) {
            showToast("新密码不符合规范, 请重新输入");
            return;
        }
        // The trimmed strings are compared exactly, e.g. "abc12345" and "abc12346" differ, so
        // focus moves to the confirm field.
        if (!editNewPassword.contentEquals(newPassWord)) {
            showToast("两次密码输入不一致");
            editTextConfirmPassword.setFocusable(true);
            editTextConfirmPassword.requestFocus();
            return;
        }
        // The password and the code are each RSA-encrypted on their own, without the timestamp
        // salt that the login page adds.
        password = RsaUtil.encrypt(newPassWord);
        code = RsaUtil.encrypt(editCode);
        InputUtils.hideKeyboard(this);
        // The phone is read again from the field, so the reset uses the number shown at this
        // moment.
        phone = editTextPhone.getText().toString().trim();
        // The encrypted password is passed as both the new value and the confirm value.
        presenter.resetPassword(phone, code, password, password);

    }

    /**
     * 监听表单输入, 控制保存按钮状态
     */
    class FormWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Any change in any of the four fields rechecks all of them; e.g. clearing the code field
         * disables save and resets its text color.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (editTextPhone.length() <= 0
                    || editTextCode.length() <= 0
                    || editTextNewPassword.length() <= 0
                    || editTextConfirmPassword.length() <= 0) {
                textViewRight.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewRight.setEnabled(false);
            } else {
                textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                textViewRight.setEnabled(true);
            }
        }
    }
}
