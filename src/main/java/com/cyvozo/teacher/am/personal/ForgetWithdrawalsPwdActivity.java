/*
 * Runs the forgot-withdrawal-password screen. The user requests an SMS code to the masked reserved
 * mobile, enters the code plus a new six-character password twice, and saves. Clicks on the send
 * and save views go through processClick to WithdrawalPasswordPresenter, which reports back
 * through the SettingsView methods here for the countdown, errors, loading overlay and success.
 * FormTextWatcher is shared by all three fields and keeps the save button enabled only while none
 * is empty. saveWithdrawalsPwd checks the fields in order, stops at the first failure, and passes
 * the presenter only an RSA-encrypted password with the code.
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
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.WithdrawalPasswordPresenter;
import com.cyvozo.teacher.am.personal.view.SettingsView;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

/**
 * 忘记密码页面,完成三个参数的校验：短信验证码、新的提现密码，重复新的提现密码
 */
public class ForgetWithdrawalsPwdActivity extends BaseMvpActivity<SettingsView, WithdrawalPasswordPresenter> implements SettingsView {

    /**
     * Resend lock of 60 000 ms, ticked every second by startSendCodeCountdown.
     */
    private static final long COUNTDOWN_MILLIS = 1000 * 60;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    @BindView(R.id.editTextCode)
    EditText editTextCode;
    @BindView(R.id.editTextWithdrawalsPwd)
    EditText editTextWithdrawalsPwd;
    @BindView(R.id.editTextConfirmWithdrawalsPwd)
    EditText editTextConfirmWithdrawalsPwd;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.textViewSendSMSCode)
    TextView textViewSendSMSCode;
    @BindView(R.id.textViewReservedMobile)
    TextView textViewReservedMobile;

    /**
     * Latest countdown, replaced on each successful send and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_withdrawales_pwd;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData() {
        String mobile = UserSession.getCurrentUser().getMobile();
        // Shows the first three characters, four asterisks and everything from index 7, e.g.
        // 12345678901 becomes 123****8901; fewer than 7 characters makes substring throw.
        String realMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        textViewReservedMobile.setText("预留手机号为" + realMobile);
        setPageName("忘记提现密码页");
    }

    @Override
    public void initListener() {
        textViewSendSMSCode.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
        // The null listener still marks the overlay clickable, so it absorbs taps while loading is
        // shown.
        loadingView.setOnClickListener(null);

        // One watcher instance can serve all three fields because afterTextChanged re-reads every
        // field rather than using its Editable argument.
        FormTextWatcher textWatcher = new FormTextWatcher();
        editTextCode.addTextChangedListener(textWatcher);
        editTextWithdrawalsPwd.addTextChangedListener(textWatcher);
        editTextConfirmWithdrawalsPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void showSaveError(Throwable e, boolean onNetError) {
        // Network failures use the shared net_exception string; anything else gets a fixed
        // save-failed message.
        String error = onNetError ? getResources().getString(R.string.net_exception) : "保存失败";
        showToast(error);
    }

    @Override
    public void showSetSuccess() {
        showToast("设置成功");
        back2Pre();
    }

    @Override
    public void showSendSmsError(Throwable e, boolean onNetError) {
        String error = onNetError ? getResources().getString(R.string.net_exception) : "发送短信验证码失败";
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from writing to views after destruction;
        // the presenter clears its disposables first.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void processClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.textViewSendSMSCode:
                sendSmsCode();
                break;
            case R.id.textViewRight:
                saveWithdrawalsPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 执行点击事件,保存密码
     */
    private void saveWithdrawalsPwd() {
        // Checks run in the order code, password, confirmation and return on the first failure, so
        // at most one toast appears per tap. An empty trimmed code, possible when the field holds
        // only spaces, returns with no message.
        String code = editTextCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            return;
        }
        if (!RegexUtils.isSixDigits(code)) {
            showToast("验证码是6位数字");
            editTextCode.setFocusable(true);
            editTextCode.requestFocus();
            return;
        }
        String pwd = editTextWithdrawalsPwd.getText().toString().trim();
        // An empty password moves focus to its field without a toast.
        if (StringUtils.isEmpty(pwd)) {
            editTextWithdrawalsPwd.setFocusable(true);
            editTextWithdrawalsPwd.requestFocus();
            return;
        }

        // Only the length is tested here: any six characters left after trimming pass this step.
        if (!(pwd.length() == 6)) {
            showToast("新提现密码只能是6位数字");
            return;
        }
        String confirm = editTextConfirmWithdrawalsPwd.getText().toString().trim();
        // Compares the trimmed values; e.g. 123456 against 123457 fails and focus moves to the
        // confirmation field. On a match, the confirmation text (equal to the password) is
        // RSA-encrypted, and only that ciphertext goes to the presenter with the code.
        if (pwd.contentEquals(confirm)) {
            String rsaText = RsaUtil.encrypt(confirm);
            InputUtils.hideKeyboard(ForgetWithdrawalsPwdActivity.this);
            presenter.saveWithdrawalPassword(rsaText, code);
        } else {
            showToast("两次密码输入不一致");
            editTextConfirmWithdrawalsPwd.setFocusable(true);
            editTextConfirmWithdrawalsPwd.requestFocus();
        }
    }

    /**
     * 执行发送短信验证码操作
     */
    private void sendSmsCode() {
        InputUtils.hideKeyboard(this);
        presenter.fetchValidCode();
    }

    @NonNull
    @Override
    public WithdrawalPasswordPresenter createPresenter() {
        return new WithdrawalPasswordPresenter();
    }

    class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields must be non-empty; the six-character and matching rules wait for
            // saveWithdrawalsPwd.
            if (editTextCode.length() > 0 && editTextWithdrawalsPwd.length() > 0 && editTextConfirmWithdrawalsPwd.length() > 0) {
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
        // Each tick shows whole seconds left, e.g. 42 700 ms gives 42, and keeps the send view
        // unclickable until onFinish restores its label.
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

    private void initToolbar() {
        toolbar.setTitle("");
        textViewTitle.setText("忘记密码");
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("保存");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        // Save starts disabled and grey until FormTextWatcher sees all three fields filled.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        // 给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
