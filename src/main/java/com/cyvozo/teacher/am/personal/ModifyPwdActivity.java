/*
 * Shows a two-row menu that opens either the login-password screen or the withdrawal-password
 * screen. Clicks on either row go through processClick to navigateTo, but initView hides the
 * withdrawal row, so only the login-password entry can be tapped. ProfilePresenter comes from
 * createPresenter and is used here only to clear its disposables on destroy.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.ProfilePresenter;
import com.cyvozo.teacher.am.personal.view.SimpleMvpView;

public class ModifyPwdActivity extends BaseMvpActivity<SimpleMvpView, ProfilePresenter> {
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayoutModifyLoginPwd)
    LinearLayout linearLayoutModifyLoginPwd;
    @BindView(R.id.linearLayoutWithdrawalsPwd)
    LinearLayout linearLayoutWithdrawalsPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    /**
     * Dispatches by view id; any other id falls to default and does nothing.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayoutModifyLoginPwd:
                navigateTo(ModifyLoginPasswordActivity.class);
                break;
            case R.id.linearLayoutWithdrawalsPwd:
                navigateTo(FirstModifyWithdrawalsPwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        setPageName("修改密码页");
    }

    @Override
    public void initListener() {
        linearLayoutModifyLoginPwd.setOnClickListener(this);
        linearLayoutWithdrawalsPwd.setOnClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("修改密码");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The row is hidden after its listener is attached, so it keeps the listener but cannot be
        // tapped while it is gone.
        linearLayoutWithdrawalsPwd.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created before its disposables are
        // cleared.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
