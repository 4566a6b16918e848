/*
 * Second step of changing the withdrawal password. The user enters the current password and the
 * new one twice, then taps the right toolbar text to save. One shared TextWatcher enables that
 * button only while all three fields are non-empty. initSwipeFinishLayout then checks lengths and
 * the match, passes both passwords through RsaUtil.encrypt and calls
 * WithdrawalPwdPresenter.resetWithdrawalsPassword. The presenter answers through onSaveSuccess or
 * showSaveError, and its disposables are cleared in onDestroy.
 */
package com.cyvozo.teacher.am.personal;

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
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.WithdrawalPwdPresenter;
import com.cyvozo.teacher.am.personal.view.LogoutView;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

/**
 * 修改提现密码第二步页面
 */
public class SecondModifyWithdrawalsPwdActivity extends BaseMvpActivity<LogoutView, WithdrawalPwdPresenter> implements LogoutView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * This id comes from the library module's R, unlike the other ids in this class.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.editTextCurrentPwd)
    EditText editTextCurrentPwd;
    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(R.id.editTextConfirmPassword)
    EditText editTextConfirmPassword;

    // 校验输入并提交新的提现密码
    private void initSwipeFinishLayout() {
        // The checks run in order and stop at the first failure, each showing a toast; the current
        // password is not trimmed, so a trailing space counts toward its 6 characters, but the new
        // and confirm fields are trimmed.
        String pwd = editTextCurrentPwd.getText().toString();
        if (StringUtils.isBlank(pwd)) {
            showToast("当前密码不能为空");
            editTextCurrentPwd.setFocusable(true);
            editTextCurrentPwd.requestFocus();
            return;
        }
        if (pwd.length() != 6) {
            showToast("当前密码不正确");
            editTextCurrentPwd.setFocusable(true);
            editTextCurrentPwd.requestFocus();
            return;
        }
        String pwd_new = editTextNewPassword.getText().toString().trim();
        if (StringUtils.isBlank(pwd_new)) {
            editTextNewPassword.setFocusable(true);
            editTextNewPassword.requestFocus();
            showToast("新密码不能为空");
            return;
        }
        if (pwd_new.length() != 6) {
            // Unlike the other failures, this one leaves focus where it is.
            showToast("新密码只能是6位数字");
            return;
        }
        String pwd_new_again = editTextConfirmPassword.getText().toString().trim();
        // contentEquals compares exact text, so the two trimmed values must match character for
        // character.
        if (!pwd_new.contentEquals(pwd_new_again)) {
            showToast("两次密码输入不一致");
            editTextConfirmPassword.setFocusable(true);
            editTextConfirmPassword.requestFocus();
            return;
        }
        InputUtils.hideKeyboard(this);
        String currentPwd = RsaUtil.encrypt(pwd);
        // pwd_new_again equals pwd_new at this point, because the check above passed.
        String resetPwd = RsaUtil.encrypt(pwd_new_again);
        presenter.resetWithdrawalsPassword(currentPwd, resetPwd);
    }

    @Override
    public void onSaveSuccess() {
        // Leaves this screen first, then shows the toast.
        back2Pre();
        showToast("保存成功");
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
    public int getLayoutId() {
        return R.layout.activity_second_modify_withdrawals_pwd;
    }

    @Override
    public void initData() {
        setPageName("修改提现密码第二步页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        loadingView.setOnClickListener(null);
        PwdTextWatcher pwdTextWatcher = new PwdTextWatcher();
        editTextCurrentPwd.addTextChangedListener(pwdTextWatcher);
        editTextNewPassword.addTextChangedListener(pwdTextWatcher);
        editTextConfirmPassword.addTextChangedListener(pwdTextWatcher);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("修改提现密码");
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("保存");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        // Stays disabled until PwdTextWatcher sees all three fields filled.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showSaveError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : "保存失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's disposables once the activity is destroyed.
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRight:
                initSwipeFinishLayout();
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public WithdrawalPwdPresenter createPresenter() {
        return new WithdrawalPwdPresenter();
    }

    /**
     * One instance watches all three fields; whichever field changes, it checks all three lengths
     * again, so the save button always matches the latest edit.
     */
    class PwdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editTextCurrentPwd.length() > 0 && editTextNewPassword.length() > 0
                    && editTextConfirmPassword.length() > 0) {
                textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                textViewRight.setEnabled(true);
            } else {
                textViewRight.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                textViewRight.setEnabled(false);
            }
        }
    }


}
