/*
 * An "about" screen that shows the app version and install channel, opens three agreement pages in
 * a web view and runs a manual update check. Every click goes through processClick, which either
 * starts the check or fills a Bundle and launches CommonWebViewActivity. The check hands the
 * presenter the version code, the channel and a fixed 2. The UpdateView methods then show an
 * update dialog, a toast or an error toast, with showLoading and hideLoading toggling an overlay.
 * The dialog is created once and reused; onDestroy clears the presenter's disposables and
 * dismisses the dialog.
 */
package com.cyvozo.teacher.am.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.personal.presenter.UpdatePresenter;
import com.cyvozo.teacher.am.personal.view.UpdateView;
import com.cyvozo.teacher.am.webview.CommonWebViewActivity;
import com.cyvozo.teacher.am.widget.UpdateAppDialog;

/**
 * description: 关于我们
 */
public class AboutActivity extends BaseMvpActivity<UpdateView, UpdatePresenter> implements UpdateView {
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewVersion)
    TextView textViewVersion;
    @BindView(com.cyvozo.teacher.am.R.id.textViewCheckUpdate)
    TextView textViewCheckUpdate;
    /**
     * Resolved from the third-party library's resource ids, unlike the other fields, so the layout
     * must contain a view with that library id.
     */
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(com.cyvozo.teacher.am.R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(com.cyvozo.teacher.am.R.id.tvService)
    TextView tvService;
    @BindView(com.cyvozo.teacher.am.R.id.tvPolicy)
    TextView tvPolicy;

    /**
     * Created on the first update offer and reused on later checks; dismissed and set to null in
     * onDestroy so a showing dialog does not outlive the activity.
     */
    private UpdateAppDialog updateDialog;

    /**
     * Starts an update check, passing the current version code widened to long, the install
     * channel and the constant 2; only the check-update click reaches this.
     */
    private void initSwipeFinishLayout() {
        presenter.checkUpdate((long) AppInfo.getVersionCode(this), AppInfo.getChannel(this), 2);
    }

    /**
     * description: 弹出更新窗口
     *
     * @param updateModel 更新实体
     */
    @Override
    public void showUpdate(UpdateModel updateModel) {
        // A null model ends the call silently, with neither a dialog nor a toast.
        if (updateModel == null) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = new UpdateAppDialog(this);
        }
        // Only a model flagged as an update fills and shows the dialog; otherwise the user just
        // gets the "already latest" toast.
        if (updateModel.isUpdate()) {
            updateDialog.setVersionNum(updateModel.getNewVersion());
            updateDialog.setNewVersion(updateModel.getTargetSize());
            updateDialog.setReleaseNotes(updateModel.getUpdateLog());
            updateDialog.setUpdateUrl(updateModel.getApkUrl());
            updateDialog.setMinVersionCode(updateModel.getMinForceUpdate());
            updateDialog.show();
        } else {
            showToast("当前是最新版本，不需要更新");
        }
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
    public void initData() {
        setPageName("关于我们页");
    }

    @Override
    public void initListener() {
        textViewCheckUpdate.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
        // Setting even a null listener makes the overlay clickable, so while it is visible it
        // swallows taps instead of passing them to the buttons underneath.
        loadingView.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("关于我们");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Joins the version name and channel with a colon, e.g. version "2.3.0" on channel "beta"
        // shows "v2.3.0:beta".
        textViewVersion.setText("v" + AppInfo.getVersionName(this) + ":" + AppInfo.getChannel(this));
    }


    @Override
    public void showUpdateError(Throwable e, boolean pullToRefresh) {
        // The overlay is hidden here as well, so a failed check does not leave it covering the
        // screen.
        hideLoading();
        // A pull-to-refresh failure shows the shared network-error string; any other failure shows
        // the update-check-failed text.
        showToast(pullToRefresh ? getString(com.cyvozo.teacher.am.R.string.net_exception) : "检测更新失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Disposes the presenter's pending requests so no callback reaches this activity after
            // it is destroyed.
            presenter.clearDisposables();
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    @Override
    public void processClick(View v) {
        // One Bundle per click; only the three web-page cases fill it, always with "url" and
        // "title" keys for CommonWebViewActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.textViewCheckUpdate:
                initSwipeFinishLayout();
                break;
            case com.cyvozo.teacher.am.R.id.tvProtocol:
                // This URL is built from the teacher API base plus a fixed path, while the other
                // two pages get their URLs from WebPageUrlService.
                bundle.putString("url", ApiEndpoints.getTeacherApiBaseUrl()+"v1/teacherApp/app/sys/work/contracts");
                bundle.putString("title", "合作协议");
                launchActivity(CommonWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case com.cyvozo.teacher.am.R.id.tvService:
                bundle.putString("url", WebPageUrlService.serviceAgreement());
                bundle.putString("title", "用户协议");
                launchActivity(CommonWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case com.cyvozo.teacher.am.R.id.tvPolicy:
                bundle.putString("url", WebPageUrlService.privacyAgreement());
                bundle.putString("title", "隐私政策");
                launchActivity(CommonWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_about;
    }
}
