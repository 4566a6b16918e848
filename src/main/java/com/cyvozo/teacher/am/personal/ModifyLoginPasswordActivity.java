/*
 * Lets a logged-in teacher change the login password. A single ButtonStateWatcher enables the save
 * button only while all three fields hold text. Tapping save runs initSwipeFinishLayout, which
 * checks the input in order, stops at the first problem with a toast, then RSA-encrypts the
 * passwords and hands them to ModifyLoginPasswordPresenter. The presenter answers through
 * showError or logoutAndReturnToLogin, and the latter clears the session and sends the user back
 * to phone entry.
 */
package com.cyvozo.teacher.am.personal;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.ModifyLoginPasswordPresenter;
import com.cyvozo.teacher.am.personal.view.AccountActionView;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

public class ModifyLoginPasswordActivity extends BaseMvpActivity<AccountActionView, ModifyLoginPasswordPresenter> implements AccountActionView {

    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.textView_right)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editTextCurrentPwd)
    EditText editTextCurrentPwd;
    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(R.id.editTextConfirmPassword)
    EditText editTextConfirmPassword;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    public void initData() {
        setPageName("修改登录密码页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        // In Android, setting a listener, even a null one, marks the view clickable. While
        // visible, the overlay therefore takes the taps meant for the form beneath it.
        loadingView.setOnClickListener(null);
        // One shared watcher is enough, because afterTextChanged rechecks all three fields no
        // matter which one changed.
        ButtonStateWatcher mButtonStateWatcher = new ButtonStateWatcher();
        editTextCurrentPwd.addTextChangedListener(mButtonStateWatcher);
        editTextNewPassword.addTextChangedListener(mButtonStateWatcher);
        editTextConfirmPassword.addTextChangedListener(mButtonStateWatcher);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("修改登录密码");
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("保存");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        // Save stays disabled until ButtonStateWatcher sees text in all three fields.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The new and confirm fields are capped at 20 characters; the current-password field has
        // no limit.
        editTextNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editTextConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textView_right:
                initSwipeFinishLayout();
                break;
        }
    }

    private void initSwipeFinishLayout() {
        String currentPwd = editTextCurrentPwd.getText().toString();
        if (StringUtils.isEmpty(currentPwd)) {
            showToast("当前密码不能为空");
            editTextCurrentPwd.setFocusable(true);
            editTextCurrentPwd.requestFocus();
            return;
        }
        // This rejects a short current password locally, with no request: "1234567" has 7
        // characters and stops here. The current password is not trimmed, while the new one is.
        if (currentPwd.length() < 8) {
            showToast("当前密码不正确");
            editTextCurrentPwd.setFocusable(true);
            editTextCurrentPwd.requestFocus();
            return;
        }

        // Trimming means leading and trailing spaces never count, so "abc12345 " and "abc12345"
        // match.
        String newPassword = editTextNewPassword.getText().toString().trim();
        String confirmPassword = editTextConfirmPassword.getText().toString().trim();

        if (StringUtils.isEmpty(newPassword)) {
            editTextNewPassword.setFocusable(true);
            editTextNewPassword.requestFocus();
            showToast("新密码不能为空");
            return;
        }
        // Both entries must pass the pattern check before the match check, so a mismatch is
        // reported only for two valid passwords.
        if (!RegexUtils.isValidPassword(newPassword) || !RegexUtils.isValidPassword(confirmPassword)) {
            showToast("新密码不符合规范, 请重新输入");
            return;
        }
        if (!newPassword.contentEquals(confirmPassword)) {
            showToast("两次密码输入不一致");
            editTextConfirmPassword.setFocusable(true);
            editTextConfirmPassword.requestFocus();
            return;
        }
        InputUtils.hideKeyboard(this);

        // By this point confirmPassword equals newPassword, so encrypting either gives the same
        // plaintext.
        String encryptedCurrentPwd = RsaUtil.encrypt(currentPwd);
        String encryptedNewPwd = RsaUtil.encrypt(confirmPassword);
        // The encrypted new password is passed twice, filling both the new and the confirm
        // argument.
        presenter.modifyLoginPassword(encryptedCurrentPwd, encryptedNewPwd, encryptedNewPwd);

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
    public void showError(Throwable e, boolean pullToRefresh) {
        // A pull-to-refresh failure gets the network-error message; any other failure gets the
        // save-failed toast.
        if (pullToRefresh) {
            showToast(getString(R.string.net_exception));
            return;
        }
        showToast("保存失败");
    }

    @Override
    public void logoutAndReturnToLogin() {
        // Drops the stored login flag and every WebView cookie, then opens phone entry with
        // CLEAR_TOP so the user has to sign in again.
        SpHelper.remove(this,"isLogin");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        launchActivity(InputPhoneActivity.class, TransitionType.CLEAR_TOP);
    }

    @NonNull
    @Override
    public ModifyLoginPasswordPresenter createPresenter() {
        return new ModifyLoginPasswordPresenter();
    }


    class ButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            // Length counts whitespace, so "   " in the new field enables save. It is then trimmed
            // to empty and stopped by the empty-password check.
            if (editTextCurrentPwd.length() > 0 && editTextNewPassword.length() > 0 && editTextConfirmPassword.length() > 0) {
                textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                textViewRight.setEnabled(true);
            } else {
                textViewRight.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                textViewRight.setEnabled(false);
            }
        }


    }
}
