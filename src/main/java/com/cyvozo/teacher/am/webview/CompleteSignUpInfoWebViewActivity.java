/*
 * Activity showing the sign-up completion page with its own JavaScript bridge, exposed to page
 * scripts as JStInterface. Swipe gestures are turned off in initView. While the page is loaded and
 * healthy, the back key runs the page's physicalExit() script instead of closing the activity.
 */
package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.webview.presenter.WebViewPresenter;
import com.cyvozo.teacher.am.webview.view.WebViewView;

public class CompleteSignUpInfoWebViewActivity extends BaseWebViewActivity<WebViewView, WebViewPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_sign_up_info;
    }

    @Override
    @SuppressLint({"AddJavascriptInterface"})
    public void initSwipeFinishLayout() {
        this.webView.addJavascriptInterface(new com.cyvozo.teacher.am.webview.CompleteSignUpInfoWebViewActivity.CompleteSignUpJsBridge(this, this.errorView), "JStInterface");
    }

    @Override
    public void initData() {
        super.initData();

        this.setPageName("完善报名信息页");
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    public void initView() {
        super.initView();
        this.setGestureEnabled(false);
        ActivityHelper.attach(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 由页面脚本处理返回操作
        if (this.progressBar.getVisibility() != View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK && !loadFailed && this.webView != null) {
            // Runs only when the progress bar is hidden, no failure is recorded and the WebView
            // exists. During loading or after a failure, the default back handling runs so the
            // activity can still be left.
            this.webView.loadUrl("javascript:physicalExit()");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    @NonNull
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    /**
     * Inner JavaScript interface that adds only a public reference to the activity on top of
     * BaseJavaScriptInterface.
     */
    class CompleteSignUpJsBridge extends BaseJavaScriptInterface {
        public Activity activity;

        public CompleteSignUpJsBridge(@NonNull Activity activity, @NonNull View errorView) {
            super(activity, errorView);
            this.activity = activity;
        }
    }
}
