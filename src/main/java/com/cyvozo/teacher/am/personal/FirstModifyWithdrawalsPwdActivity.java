/*
 * Runs the first step of changing the withdrawal password. It shows the user's masked reserved
 * mobile, lets them request an SMS code, and submits the entered code for checking. Set-up happens
 * in the base activity's initView, initData and initListener hooks. Clicks on the send and next
 * views then go through processClick to the VerifyCodePresenter. The presenter answers through the
 * MessageActionView methods here: the countdown, error toasts, loading overlay and
 * navigateToSecondStep. The countDownTimer field is the state shared between a send and onDestroy,
 * which cancels it.
 */
package com.cyvozo.teacher.am.personal;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.VerifyCodePresenter;
import com.cyvozo.teacher.am.personal.view.MessageActionView;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

/**
 * 修改提现密码第一步页面,完成短信验证码校验
 */
public class FirstModifyWithdrawalsPwdActivity extends BaseMvpActivity<MessageActionView, VerifyCodePresenter> implements MessageActionView {

    /**
     * Resend lock of 60 000 ms, counted down in 1000 ms ticks by startSendCodeCountdown.
     */
    private static final long COUNTDOWN_MILLIS = 1000 * 60;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    @BindView(R.id.editTextVerificationCode)
    EditText editTextVerificationCode;
    @BindView(R.id.textViewReservedMobile)
    TextView textViewReservedMobile;
    @BindView(R.id.textViewSendSMSCode)
    TextView textViewSendSMSCode;

    /**
     * Holds the latest timer so onDestroy can cancel it; each successful send replaces it with a
     * new one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_modify_withdrawals_pwd;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("修改提现密码");
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("下一步");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        // The next button starts disabled and grey; CodeTextWatcher enables it once the code field
        // holds any text.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String mobile = UserSession.getCurrentUser().getMobile();
        // Keeps the first three characters and everything from index 7 on, e.g. 12345678901
        // becomes 123****8901; a number shorter than 7 characters makes substring throw.
        String replacedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        textViewReservedMobile.setText("预留手机号为" + replacedMobile);
        setPageName("修改提现密码第一步页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        textViewSendSMSCode.setOnClickListener(this);
        // A null listener still makes the overlay clickable on Android, so while it is shown it
        // absorbs taps instead of letting them reach the form beneath.
        loadingView.setOnClickListener(null);

        CodeTextWatcher codeTextWatcher = new CodeTextWatcher();
        editTextVerificationCode.addTextChangedListener(codeTextWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from writing to views after destruction;
        // the presenter is also asked to clear its disposables.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void processClick(View clickView) {
        // Routes the clicks registered with this in initListener by view id.
        switch (clickView.getId()) {
            case R.id.textViewRight:
                submitVerifyCode();
                break;
            case R.id.textViewSendSMSCode:
                requestSmsCode();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }


    class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; the six-digit rule is applied in submitVerifyCode
            // when the button is tapped.
            if (editTextVerificationCode.length() > 0) {
                textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                textViewRight.setEnabled(true);
            } else {
                textViewRight.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                textViewRight.setEnabled(false);
            }

        }

    }

    @Override
    public void startSendCodeCountdown() {
        showToast("发送验证码成功");
        // Each tick sets the label to whole seconds left, e.g. 42 700 ms shows 42. The view stays
        // unclickable until onFinish restores the original label and clickability.
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onFinish() {
                textViewSendSMSCode.setText("发送验证码");
                textViewSendSMSCode.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                textViewSendSMSCode.setClickable(false);
                textViewSendSMSCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void navigateToSecondStep() {
        launchActivity(SecondModifyWithdrawalsPwdActivity.class, TransitionType.JUST_FINISH);
    }

    @Override
    public void showSendSmsError(Throwable e, boolean onNetError) {
        // Network failures show the shared net_exception string; any other failure shows a fixed
        // send-failed message.
        String error = onNetError ? getResources().getString(R.string.net_exception) : "发送短信验证码失败";
        showToast(error);
    }

    @Override
    public void showSaveError(Throwable e, boolean onNetError) {
        // Same choice as showSendSmsError, but with a password-change-failed message.
        String error = onNetError ? getResources().getString(R.string.net_exception) : "修改提现密码失败";
        showToast(error);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void requestSmsCode() {
        InputUtils.hideKeyboard(this);
        presenter.fetchValidCode();
    }

    private void submitVerifyCode() {
        // The text is trimmed, so a field of only spaces enables the button through
        // CodeTextWatcher yet returns here without any message.
        String code = editTextVerificationCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            return;
        }
        // Only a code accepted by RegexUtils.isSixDigits reaches the presenter; otherwise a toast
        // is shown and focus returns to the field for correction.
        if (RegexUtils.isSixDigits(code)) {
            InputUtils.hideKeyboard(this);
            presenter.checkVerifyCode(code);
        } else {
            showToast("验证码是6位数字");
            editTextVerificationCode.setFocusable(true);
            editTextVerificationCode.requestFocus();
        }
    }

}
