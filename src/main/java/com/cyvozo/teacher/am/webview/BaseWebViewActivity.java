/*
 * An MVP activity that hosts a bound web view. initListener makes the error view retry the page on
 * click and registers a connectivity receiver. initData installs the chrome and error clients and
 * settings, runs the two bridge hooks, and then loads the "url" extra. The chrome client holds
 * pending file-chooser callbacks, and onActivityResult answers them from the picker's result. The
 * static loadFailed flag is copied from BaseWebViewFragment as pages start and finish, and
 * onDestroy unregisters the receiver and tears down the web view.
 */
package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.receiver.NetworkReceiver;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;

import java.io.File;

/**
 * Activity counterpart of BaseWebViewFragment: binds the web view, its progress bar and error view,
 * installs the chrome and error clients, lets subclasses add their JS bridges and loads the "url"
 * extra.
 */
public abstract class BaseWebViewActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    /**
     * Uses the fragment's request code, so onActivityResult recognizes chooser results by that
     * same value.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = BaseWebViewFragment.FILE_CHOOSER_REQUEST_CODE;

    @BindView(R.id.errorView)
    protected View errorView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.webView)
    protected CustomWebView webView;
    protected String url;
    /**
     * Holds the pending file-chooser callbacks. A subclass may set it before initData; otherwise
     * setUpWebView creates it.
     */
    protected FileChooserChromeClient fileChooserClient;
    /**
     * Created in setUpWebView only when still null, the same as the chrome client.
     */
    protected ErrorWebViewClient webViewClient;
    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    private NetworkReceiver networkReceiver;
    // 主框架加载失败标记，由 WebViewClient 设置
    public static boolean loadFailed;

    /** Hook for the JS bridges, run before the page loads. */
    public void initSwipeFinishLayout() {
    }

    /** Second hook for the JS bridges, run after initSwipeFinishLayout. */
    public void addJavascriptInterface() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        // Only a null field gets the default client, so one assigned earlier by a subclass is
        // kept.
        if (fileChooserClient == null) {
            fileChooserClient = new FileChooserChromeClient(progressBar, this);
        }
        webView.setWebChromeClient(fileChooserClient);
        if (webViewClient == null) {
            webViewClient = new ErrorWebViewClient(this, errorView);
        }
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Compatibility mode lets an HTTPS page load some HTTP content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A wide viewport together with overview mode fits the page's width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    @CallSuper
    public void initView() {
    }

    @Override
    @CallSuper
    public void initListener() {
        // Tapping the error view hides it and reloads the current page.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            webView.reload();
        });
        networkReceiver = new NetworkReceiver(errorView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity changes go to a receiver that was given the error view.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    @CallSuper
    public void initData() {
        // The hooks run after setup and before loadUrl, so bridges they add are already present
        // for the first page.
        setUpWebView();
        initSwipeFinishLayout();
        addJavascriptInterface();
        url = getIntent().getStringExtra("url");
        // A null or empty extra loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only its own request code, and only while a chrome client exists to hold the
        // callbacks.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || fileChooserClient == null) {
            return;
        }
        // A cancelled pick or a missing intent gives null, and that null is still passed on so the
        // pending chooser gets an answer.
        Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
        if (result != null) {
            // A content URI that resolves to a file path is replaced by a file URI; otherwise the
            // original URI is kept.
            String path = FilePathUtils.getPath(this, result);
            if (!TextUtils.isEmpty(path)) {
                result = Uri.fromFile(new File(path));
            }
        }
        // Answers both the single-URI callback and the URI-array callback, whichever of them is
        // pending; a null result becomes a null array.
        if (fileChooserClient.filePathCallback != null) {
            fileChooserClient.filePathCallback.onReceiveValue(result);
        }
        if (fileChooserClient.filePathsCallback != null) {
            fileChooserClient.filePathsCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        }
        // Both callbacks are cleared, so a later result cannot reach one that was already
        // answered.
        fileChooserClient.filePathCallback = null;
        fileChooserClient.filePathsCallback = null;
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // The receiver is null if initListener never ran.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (webView != null) {
            webView.stopLoading();
            // The web view is stopped and detached from its parent before it is destroyed.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    /** Progress bar and file chooser of the page, the same as the fragment's. */
    public static class FileChooserChromeClient extends BaseWebViewFragment.ProgressChromeClient {
        public FileChooserChromeClient(@NonNull ProgressBar progressBar, Activity activity) {
            super(progressBar, activity);
        }
    }

    /** The fragment's error client, keeping this class's loadFailed flag in step with it. */
    public static class ErrorWebViewClient extends BaseWebViewFragment.ErrorWebViewClient {
        public ErrorWebViewClient(@NonNull Activity activity, @NonNull View errorView) {
            super(activity, errorView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Copies the fragment's flag after the fragment's own handler has run.
            loadFailed = BaseWebViewFragment.loadFailed;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Here the flag is copied before the fragment's handler runs, the reverse of
            // onPageStarted.
            loadFailed = BaseWebViewFragment.loadFailed;
            super.onPageFinished(view, url);
        }
    }
}
