/*
 * Lets a user replace a password by typing it twice, checking it locally, encrypting it with
 * RsaUtil and passing it to ModifyPasswordPresenter. The views are bound by id before initListener
 * gives both inputs a watcher, so the confirm button is enabled only while both fields hold text.
 * The presenter answers through the ConfirmView callbacks. These show or hide the loading overlay
 * or toast a failure. showConfirmRetry instead drops the stored login flag and cookies and returns
 * to InputPhoneActivity.
 */
package com.cyvozo.teacher.am.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.user.account.ModifyPasswordPresenter;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.am.user.view.ConfirmView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

/**
 * @description 密码修改页
 */
public class PwdSecurityCheckActivity extends BaseMvpActivity<ConfirmView, ModifyPasswordPresenter> implements ConfirmView
{

    /**
     * These four views are assigned by PwdSecurityCheckActivity_ViewBinding and set back to null
     * by its unbind, which is why the watcher and focus listener check for null before using them.
     */
    @BindView(R.id.editTextNewPwd)
    EditText editTextNewPwd;
    @BindView(R.id.editTextConfirmPwd)
    EditText editTextConfirmPwd;
    @BindView(R.id.rtv_confirm_modify)
    TextView textViewConfirm;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    @Override
    public void showConfirmLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideConfirmLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmError(Throwable e, boolean isNetworkError)
    {
        // A network failure shows the string resource; any other failure shows a fixed message,
        // and the Throwable's own text is never shown.
        showToast(isNetworkError ? getString(R.string.net_exception) : "修改失败");
    }

    @Override
    public void initData()
    {
        setPageName("弱密码修改页");
    }

    @Override
    public void initListener()
    {
        textViewConfirm.setOnClickListener(this);

        // Each field gets its own watcher instance, but every watcher reads both fields, so typing
        // in either one re-evaluates the button state.
        editTextNewPwd.addTextChangedListener(new PwdInputWatcher());
        editTextConfirmPwd.addTextChangedListener(new PwdInputWatcher());
        // When the confirm field gains focus, the new password is checked first: an empty field
        // prompts for input, and non-empty text failing RegexUtils.isValidPassword gets a warning;
        // either way it only toasts and never blocks the focus change.
        editTextConfirmPwd.setOnFocusChangeListener((v, hasFocus) ->
        {

            if (hasFocus && editTextNewPwd != null)
            {
                if (!StringUtils.isEmpty(editTextNewPwd.getText().toString()))
                {
                    if (!RegexUtils.isValidPassword(editTextNewPwd.getText().toString()))
                    {
                        showToast("新密码不符合规范, 请重新输入");
                    }
                } else
                {
                    showToast("请输入新密码");
                }
            }
        });
    }

    @Override
    public void initView()
    {
        setGestureEnabled(false);
    }

    @Override
    public void processClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rtv_confirm_modify:
                // Both values are trimmed, so leading or trailing spaces never reach validation or
                // encryption, and a field of only spaces counts as empty.
                String newPwd = editTextNewPwd.getText().toString().trim();
                String confirmPwd = editTextConfirmPwd.getText().toString().trim();
                if (StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(confirmPwd))
                {
                    showToast("密码不能为空");
                    return;
                }
                // Only the new password is matched against the pattern; the confirmation needs no
                // separate check because it must equal the new password below.
                if (!RegexUtils.isValidPassword(newPwd))
                {
                    showToast("新密码不符合规范, 请重新输入");
                    return;
                }
                if (newPwd.contentEquals(confirmPwd))
                {
                    // The two strings are equal here, so encrypting confirmPwd gives the
                    // ciphertext of the new password; that one encrypted value is passed as both
                    // presenter arguments.
                    final String encryptNewPwd = RsaUtil.encrypt(confirmPwd);
                    InputUtils.hideKeyboard(this);

                    presenter.modifyPassword(encryptNewPwd, encryptNewPwd);

                } else
                {
                    // On a mismatch nothing is sent, and focus moves to the confirm field so the
                    // user can retype it.
                    showToast("两次密码输入不一致");
                    editTextConfirmPwd.setFocusable(true);
                    editTextConfirmPwd.requestFocus();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showConfirmRetry()
    {
        // The stored isLogin preference and every cookie held by CookieManager are cleared before
        // the relaunch, and CLEAR_TOP then sends the user to InputPhoneActivity to sign in again.
        SpHelper.remove(this, "isLogin");
        CookieManager.getInstance().removeAllCookie();
        launchActivity(InputPhoneActivity.class, TransitionType.CLEAR_TOP);
    }

    @Override
    @NonNull
    public ModifyPasswordPresenter createPresenter()
    {
        return new ModifyPasswordPresenter();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_pwd_security_check;
    }

    /**
     * Only afterTextChanged acts, and it reads both views' lengths rather than the Editable passed
     * in. Example: new field "abc" with an empty confirm field leaves the button disabled with the
     * light background; typing one character into the confirm field enables it with the solid red
     * background.
     */
    class PwdInputWatcher implements TextWatcher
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
            // The views can already be null after unbind, so a late text event would otherwise
            // throw here.
            if (editTextNewPwd == null || editTextConfirmPwd == null)
            {
                return;
            }

            if (editTextNewPwd.length() > 0 && editTextConfirmPwd.length() > 0)
            {
                textViewConfirm.setEnabled(true);
                textViewConfirm.setBackgroundResource(R.drawable.common_red_button_bg);
            } else
            {
                textViewConfirm.setEnabled(false);
                textViewConfirm.setBackgroundResource(R.drawable.common_light_red_button_bg);
            }
        }
    }
}
