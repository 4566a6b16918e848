/*
 * Signs a teacher in with an SMS code for the phone number passed in the intent extra "phone".
 * initData asks LoginPresenter2 whether GeeTest is on. showLoginGeeTest receives the answer, or
 * the error path forces "off", and sendCodeByType then sends the code through GeeTestLoginManager
 * or presenter.requestSmsCode. A sent code starts a 60 second CountDownTimer that keeps the resend
 * label unclickable. The login button encrypts the code for loginWithSmsCode, and showLoginUser
 * stores the session, adds request headers and opens FrameActivity.
 */
package com.cyvozo.teacher.am.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.user.account.LoginPresenter2;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.user.view.LoginView;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.text.MessageFormat;

/***
 *  @description 验证码登录页
 */
public class SmsCodeLoginActivity extends BaseMvpActivity<LoginView, LoginPresenter2> implements LoginView
{
    @BindView(R.id.img_back)
    ImageView imageViewBack;
    @BindView(R.id.editTextCode)
    EditText editTextCode;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.tv_count_down)
    TextView textViewCountDown;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    /**
     * 短信发送倒计时毫秒
     */
    private static final long COUNT_DOWN_MILLIS = 60000;

    /**
     * Read once in initData and reused for every code request and the login call; it is null if
     * the intent lacks the "phone" extra.
     */
    private String phoneNumber;

    // 倒计时定时器
    private CountDownTimer countDownTimer;
    /**
     * 验证码发送器
     */
    private GeeTestLoginManager codeRequester;

    @Override
    public void showLoginCodeSent()
    {
        showToast("发送验证码成功");

        //发送之后聚焦验证码输入框，弹出键盘
        editTextCode.requestFocus();
        InputUtils.showKeyboard(editTextCode, this);

        // 开始计时
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Ticks can still arrive after the views are unbound, so a null label ends the
                // tick quietly.
                if (textViewCountDown == null)
                {
                    return;
                }
                // The label stays unclickable while the count runs, so a resend cannot be started
                // mid-count; onFinish makes it clickable again.
                textViewCountDown.setClickable(false);

                // The division truncates, so 59,400 ms remaining shows 59. The colour span starts
                // at index 6, the length of the fixed prefix, so only the seconds figure and the
                // trailing "s" are coloured.
                String originText = MessageFormat.format("验证码已发送{0}s", millisUntilFinished / 1000);

                SpannableString spannableString = new SpannableString(originText);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color)), 6, originText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                textViewCountDown.setText(spannableString);
            }

            @Override
            public void onFinish()
            {
                if (textViewCountDown != null)
                {
                    textViewCountDown.setText("获取验证码");
                    textViewCountDown.setClickable(true);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showLoginResultError(Throwable e, boolean isNetworkError)
    {
        // Restores the resend label so the user can request a code again after a failed send.
        textViewCountDown.setText("获取验证码");
        textViewCountDown.setClickable(true);
        showToast(isNetworkError ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void showLoginNetworkError(Throwable e, boolean isNetworkError)
    {

        showToast(isNetworkError ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void showLoginLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoginUser(User userInfo)
    {
        // A null user is ignored: no session is stored and the page stays open.
        if (userInfo == null)
        {
            return;
        }
        // The session is set in memory, saved, and the isLogin flag stored before the sessionId
        // cookie and token headers are registered with RetrofitManager and tracking is given the
        // user id.
        UserSession.setCurrentUser(userInfo);
        UserSession.saveUser(ZmTeacherApplication.getAppContext());
        SpHelper.put(ZmTeacherApplication.getAppContext(), "isLogin", true);

//            设置Cookie
        RetrofitManager.getInstance().addHeader("Cookie", "sessionId=" + userInfo.getSessionId());
//            设置 token
        RetrofitManager.getInstance().addHeader("token", userInfo.getToken());
        ZmTeacherApplication.initTalkingData();
        ZMTrackerConfig.getInstance()
                .setUserId(String.valueOf(userInfo.getUserId()))
                .setRole("teacher");

        launchActivity(FrameActivity.class, TransitionType.CLEAR_TOP.setExtras(new Bundle()));
    }

    @Override
    public void showLoginFailure(Throwable e, boolean isNetworkError)
    {
        showToast(isNetworkError ? getString(R.string.net_exception) : "登录失败");
    }

    @Override
    public void showLoginGeeTest(String isOpenGeeTest)
    {
        // A null or empty switch value sends no code at all; any non-empty value other than "on"
        // takes the plain SMS route in sendCodeByType.
        if (!TextUtils.isEmpty(isOpenGeeTest))
        {
            sendCodeByType(isOpenGeeTest);
        }
    }

    /**
     * If the switch request fails, a code is still sent, by the plain SMS route.
     */
    @Override
    public void showLoginGeeTestError(Throwable throwable, boolean isNetworkError)
    {
        //正常获取
        sendCodeByType("off");
    }

    @Override
    public void showServerError()
    {
        // Makes the resend label clickable again so the user can retry after a server error.
        textViewCountDown.setText("获取验证码");
        textViewCountDown.setClickable(true);
    }

    @Override
    protected void onResume()
    {
        // The flag is cleared before super.onResume so the base class already sees false when it
        // resumes.
        eyeCareEnabled = false;
        super.onResume();
    }


    /**
     * 发送验证码，短信或者极验
     *
     * @param flag 开关标识
     */
    private void sendCodeByType(String flag)
    {
        InputUtils.hideKeyboard(this);
        // Only the exact string "on" picks GeeTest. A new manager is built on each such call and
        // replaces the reference that onDestroy releases.
        if ("on".equals(flag))
        {
            codeRequester = new GeeTestLoginManager(this, getMvpView());
            codeRequester.setLoginType(1);
            // onCodeSent reuses showLoginCodeSent, so both routes start the same countdown. Errors
            // reset the resend label through showLoginResultError, and onLoginSuccess does nothing
            // on this page.
            codeRequester.requestGeeTest(phoneNumber, "", "", new GeeTestLoginManager.LoginCallback()
            {
                @Override
                public void onCodeSent()
                {
                    showLoginCodeSent();
                }

                @Override
                public void onLoginSuccess(User user)
                {
                }

                @Override
                public void onError(Throwable e, boolean isNetworkError)
                {
                    showLoginResultError(e, isNetworkError);
                }
            });

        } else
        {
            presenter.requestSmsCode(phoneNumber, "", "", "");
        }
    }

    @Override
    public void initData()
    {
        phoneNumber = getIntent().getStringExtra("phone");
        // No code is sent here directly; the answer to this request picks the route in
        // showLoginGeeTest.
        presenter.requestGeeTestSwitch();
        setPageName("短信验证码登录页");
    }

    @Override
    public void initListener()
    {
        imageViewBack.setOnClickListener(this);
        textViewCountDown.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);

        // The watcher enables the login button as soon as the field holds any text.
        editTextCode.addTextChangedListener(new CodeInputWatcher());

        //防穿透
        loadingView.setOnClickListener(null);

    }

    @Override
    public void initView()
    {
        // Caps input at 6 characters, matching the six-digit check made before login.
        editTextCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @Override
    public void processClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                InputUtils.sendEditorAction(editTextCode);
                back2Pre();
                break;
            // Resending goes through requestGeeTestSwitch again, so each resend re-checks which
            // route to use.
            case R.id.tv_count_down:
                //重新发送验证码
                presenter.requestGeeTestSwitch();
                break;
            case R.id.buttonLogin:
                InputUtils.sendEditorAction(editTextCode);
                initSwipeFinishLayout();
                break;
            default:
                break;
        }
    }

    private void initSwipeFinishLayout()
    {
        // The code is trimmed. An empty result moves focus back to the field and toasts without
        // contacting the presenter.
        String verifyCode = editTextCode.getText().toString().trim();
        if (StringUtils.isEmpty(verifyCode))
        {
            editTextCode.setFocusable(true);
            editTextCode.requestFocus();
            showToast("验证码不能为空");
            return;
        }

        // Only a code accepted by RegexUtils.isSixDigits is encrypted with RsaUtil and sent with
        // the phone number; anything else only toasts.
        if (RegexUtils.isSixDigits(verifyCode))
        {
            InputUtils.hideKeyboard(this);
            String encryptCode = RsaUtil.encrypt(verifyCode);
            presenter.loginWithSmsCode(phoneNumber, encryptCode);

        } else
        {
            showToast("验证码是6位数字");
        }
    }

    @Override
    @NonNull
    public LoginPresenter2 createPresenter()
    {
        return new LoginPresenter2();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_sms_code_login;
    }

    // 验证码输入框
    class CodeInputWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Any non-empty text enables the button before six digits are typed; the format check
            // happens in initSwipeFinishLayout.
            if (editTextCode.length() > 0)
            {
                buttonLogin.setBackgroundResource(R.drawable.common_red_button_bg);
                buttonLogin.setEnabled(true);
            } else
            {
                buttonLogin.setBackgroundResource(R.drawable.common_light_red_button_bg);
                buttonLogin.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Each cleanup is guarded because the timer exists only after a code was sent and the
        // manager only after the "on" route ran. Cancelling the timer stops further onTick and
        // onFinish calls.
        super.onDestroy();
        if (presenter != null)
        {
            presenter.clearDisposables();
        }
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if (codeRequester != null)
        {
            codeRequester.release();
        }
    }
}
