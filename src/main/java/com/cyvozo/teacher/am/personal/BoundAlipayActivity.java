/*
 * Collects a real name, ID number, Alipay account, withdrawal password with confirmation and an
 * SMS verification code, and submits them through AlipayPresenter to bind an Alipay account.
 * initView sets up the toolbar and a disabled save button. initListener wires the two clickable
 * views and a shared text watcher that enables saving once every field is non-empty, and initData
 * shows the masked reserved phone number. The presenter's callbacks onCodeSent, onSendCodeError,
 * onBindSuccess and onBindError drive a 60-second resend countdown, toasts and a completion event.
 * onDestroy clears presenter disposables and cancels the timer.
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
import com.cyvozo.teacher.am.model.BoundAlipayAccountMessageEvent;
import com.cyvozo.teacher.am.personal.presenter.AlipayPresenter;
import com.cyvozo.teacher.am.personal.view.FansActionView;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import org.greenrobot.eventbus.EventBus;

public class BoundAlipayActivity extends BaseMvpActivity<FansActionView, AlipayPresenter> implements FansActionView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_alipay;
    }

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewRight)
    TextView textViewRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    @BindView(R.id.editTextName)
    EditText editTextName;

    @BindView(R.id.editTextID)
    EditText editTextID;

    @BindView(R.id.editTextAlipayAccount)
    EditText editTextAlipayAccount;

    @BindView(R.id.editTextVerificationCode)
    EditText editTextVerificationCode;

    @BindView(R.id.textViewReservedMobile)
    TextView textViewReservedMobile;

    @BindView(R.id.textViewSendSMSCode)
    TextView textViewSendSMSCode;

    @BindView(R.id.editTextWithdrawalsPwd)
    EditText editTextWithdrawalsPwd;

    @BindView(R.id.editTextConfirmWithdrawalsPwd)
    EditText editTextConfirmWithdrawalsPwd;

    /**
     * Assigned only in onCodeSent, so it stays null until a code has been sent; this is why
     * onDestroy null-checks it.
     */
    private CountDownTimer countDownTimer;



    /**
     * Validates the trimmed fields in a fixed order: name, ID, account, password, confirmation
     * match, then code. It stops at the first failure with a toast, so each tap shows at most one
     * message, and it calls presenter.bindAlipay only when every check passes.
     */
    private void initSwipeFinishLayout() {

        String strName = editTextName.getText().toString().trim();
        String strID = editTextID.getText().toString().trim();
        String strAlipayAccount = editTextAlipayAccount.getText().toString().trim();
        String strWithdrawalsPwd = editTextWithdrawalsPwd.getText().toString().trim();
        String strConfirmWithdrawalsPwd = editTextConfirmWithdrawalsPwd.getText().toString().trim();
        String strVerificationCode = editTextVerificationCode.getText().toString().trim();

        if (StringUtils.isEmpty(strName)) {
            // an empty name is ignored without a message
        } else {
            if (RegexUtils.isName(strName)) {

                if (RegexUtils.isIdCard(strID)) {
                    // The account is accepted if it passes either the mobile check or the email
                    // check.
                    if (RegexUtils.isMobile(strAlipayAccount) || RegexUtils.isEmail(strAlipayAccount)) {
                        if (RegexUtils.isWithdrawalsPwd(strWithdrawalsPwd)) {
                            // Both values were trimmed above, so "1234 " and "1234" count as
                            // equal. The confirmation is used only for this comparison and is
                            // never sent.
                            if (strWithdrawalsPwd.contentEquals(strConfirmWithdrawalsPwd)) {

                                if (RegexUtils.isVerificationCode(strVerificationCode)) {

                                    InputUtils.hideKeyboard(this);

                                    // Only the withdrawal password is encrypted before leaving
                                    // this method; name, ID, account and code are passed as
                                    // trimmed plain text.
                                    String strPwd = RsaUtil.encrypt(strWithdrawalsPwd);

                                    presenter.bindAlipay(strName, strID, strAlipayAccount, strPwd,strVerificationCode);

                                } else {
                                    showToast("验证码是6位数字");
                                }
                            } else {
                                showToast("两次密码输入不一致");
                            }
                        } else {
                            showToast("请输入6位数字提现密码");
                        }
                    } else {
                        showToast("请输入正确的支付宝账号");
                    }
                } else {
                    showToast("请输入正确的身份证");
                }
            } else {
                showToast("请输入正确的姓名");
            }
        }
    }

    /**
     * Hides the keyboard and asks the presenter for an SMS code. Repeat taps are blocked only
     * while the countdown started by onCodeSent runs.
     */
    private void isFastClick() {

        InputUtils.hideKeyboard(this);

        presenter.loadValidCode();
    }

    @Override
    public void onBindError(Throwable e, boolean isNetException) {
        // A network exception maps to the shared net_exception string; any other failure shows a
        // fixed bind-failed message.
        String err_msg = isNetException ? getString(R.string.net_exception) : "绑定支付宝失败";
        showToast(err_msg);
    }

    @Override
    public void onSendCodeError(Throwable e, boolean isNetException) {
        // Same split as onBindError, but with a send-failed message for the code request.
        String err_msg = isNetException ? getString(R.string.net_exception) : "发送短信验证码失败";
        showToast(err_msg);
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
    public void onBindSuccess() {
        back2Pre();
        // Posted after back2Pre so that any subscriber to BoundAlipayAccountMessageEvent learns
        // that the binding succeeded.
        EventBus.getDefault().post(new BoundAlipayAccountMessageEvent());
    }

    @Override
    public void initData() {

        String mobile = UserSession.getUser().getMobile();
        // keep the first three and the last digits, mask the middle of the number
        String reserveMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        textViewReservedMobile.setText("预留手机号为" + reserveMobile);

        setPageName("绑定支付宝页");
    }


    @NonNull
    @Override
    public AlipayPresenter createPresenter() {
        return new AlipayPresenter();
    }

    @Override
    public void initListener() {

        textViewRight.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so while it is visible it consumes
        // taps instead of letting them reach the form beneath.
        loadingView.setOnClickListener(null);
        textViewSendSMSCode.setOnClickListener(this);

        // One watcher instance serves all six fields because it rereads every field on each change
        // rather than using the edited text.
        FormTextWatcher formTextWatcher = new FormTextWatcher();

        editTextName.addTextChangedListener(formTextWatcher);
        editTextID.addTextChangedListener(formTextWatcher);
        editTextAlipayAccount.addTextChangedListener(formTextWatcher);
        editTextVerificationCode.addTextChangedListener(formTextWatcher);
        editTextWithdrawalsPwd.addTextChangedListener(formTextWatcher);
        editTextConfirmWithdrawalsPwd.addTextChangedListener(formTextWatcher);
    }

    class FormTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Uses raw length, so a field holding only spaces counts as filled and enables saving;
            // the trimmed checks in the save handler then reject it.
            if (editTextName.length() > 0 && editTextID.length() > 0 && editTextAlipayAccount.length() > 0 &&
                    editTextWithdrawalsPwd.length() > 0 && editTextConfirmWithdrawalsPwd.length() > 0 &&
                    editTextVerificationCode.length() > 0) {

                // These colors differ from the initial gray set in initView, so the first edit in
                // any field replaces that starting color.
                textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                textViewRight.setEnabled(true);

            } else {

                textViewRight.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                textViewRight.setEnabled(false);
            }


        }
    }

    @Override
    public void initView() {

        toolbar.setTitle("");

        textViewTitle.setText("绑定支付宝");

        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("保存");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        // Save stays disabled until FormTextWatcher sees every field filled.
        textViewRight.setEnabled(false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * 60000 ms, i.e. 60 seconds, before the send-code button can be used again.
     */
    private static final long COUNTDOWN_MILLIS = 60000;

    @Override
    public void onCodeSent() {
        showToast("发送验证码成功");
        // Ticks every 1000 ms. Integer division shows whole seconds left, so 42800 ms remaining
        // displays 42.
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            public void onTick(long millisUntilFinished) {
                // Clickability is turned off on each tick and restored only in onFinish, which
                // blocks new code requests for the whole countdown.
                textViewSendSMSCode.setClickable(false);
                textViewSendSMSCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            public void onFinish() {
                textViewSendSMSCode.setText("发送验证码");
                textViewSendSMSCode.setClickable(true);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.clearDisposables();
        }
        // Cancelling stops onTick and onFinish from updating textViewSendSMSCode after the
        // activity is destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){

            case R.id.textViewRight:
            {
                initSwipeFinishLayout();
            }
            break;

            case R.id.textViewSendSMSCode:
            {
                isFastClick();
            }
            break;
        }
    }
}
