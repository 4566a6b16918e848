/*
 * Hosts a WebView inside an MVP fragment with a progress bar and an error view, plus two nested
 * clients that drive them. On initData the fragment reads the "url" argument and loads it. It then
 * installs subclass-supplied clients or the default ProgressChromeClient and ErrorWebViewClient,
 * applies WebView settings and calls the subclass hook getDelegate. The clients share the static
 * loadFailed flag: ErrorWebViewClient sets it on errors and clears it on page start or navigation,
 * while onProgressChanged and onPageFinished read it to choose between hiding the progress bar and
 * showing the error view. File picking launches through startActivityForResult with request code
 * 1, and onActivityResult hands the chosen Uris back to the pending callback held by the
 * chromeClient field.
 */
package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.NetUtils;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.receiver.NetworkReceiver;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebViewFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> {

    /**
     * Request code used by every chooser launch in ProgressChromeClient; onActivityResult matches
     * on the literal 1, so the two must stay equal.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    @BindView(R.id.errorView)
    protected View errorView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(com.cyvozo.teacher.am.R.id.webView)
    protected CustomWebView webView;
    /**
     * Copied from the "url" argument in initData; stays null when there are no arguments.
     */
    protected String url;
    /**
     * A subclass may assign this before initData runs; when null, a default ProgressChromeClient
     * is installed but not stored here. onActivityResult returns early while this field is null,
     * so picked files only reach the page when the field is set.
     */
    protected ProgressChromeClient chromeClient;
    /**
     * Same rule as chromeClient: a value assigned before initData replaces the default
     * ErrorWebViewClient.
     */
    protected BaseWebViewFragment.ErrorWebViewClient webViewClient;
    /**
     * Created in initListener; onDestroy checks it for null because it is only set if initListener
     * ran.
     */
    private NetworkReceiver networkReceiver;
    // 主框架加载失败标记，由 WebViewClient 设置
    protected static boolean loadFailed;
    // 页面加载完成后需要隐藏的视图
    protected static List<View> hiddenOnLoadViews = new ArrayList();

    public BaseWebViewFragment() {
    }

    /**
     * Subclass hook called at the end of initData, after the clients and settings are installed.
     */
    public abstract void getDelegate();

    /**
     * Installs the chrome and view clients, preferring the fields set by a subclass, then
     * configures WebSettings. Network images are blocked here and unblocked in
     * ErrorWebViewClient.onPageFinished, so images start loading only once a page has finished.
     * The app cache is capped at 8388608 bytes (8 MiB) and placed in the activity cache directory.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void isFastClick() {
        if (this.chromeClient != null) {
            this.webView.setWebChromeClient(this.chromeClient);
        } else {
            this.webView.setWebChromeClient(new BaseWebViewFragment.ProgressChromeClient(this.progressBar, this.mActivity));
        }

        if (this.webViewClient != null) {
            this.webView.setWebViewClient(this.webViewClient);
        } else {
            this.webView.setWebViewClient(new BaseWebViewFragment.ErrorWebViewClient(this.mActivity, this.errorView));
        }

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(this.mActivity.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Stops loading, turns JavaScript off and clears history. It then detaches the WebView from
     * its parent before destroy(), drops the view references and empties the shared hidden-view
     * list. The parent cast requires the WebView to still be attached.
     */
    private void releaseWebView() {
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            ((ViewGroup)this.webView.getParent()).removeView(this.webView);
            this.webView.removeAllViews();
            this.webView.destroy();
        }

        this.errorView = null;
        this.progressBar = null;
        if (hiddenOnLoadViews != null) {
            hiddenOnLoadViews.clear();
        }

    }

    /**
     * Loads the "url" argument first, then runs isFastClick and getDelegate. Subclasses must call
     * through and can set chromeClient or webViewClient beforehand to replace the defaults.
     */
    @Override
    @CallSuper
    public void initData() {
        if (this.getArguments() != null) {
            this.url = this.getArguments().getString("url");
            if (this.url != null) {
                this.webView.loadUrl(this.url);
            }
        }

        this.isFastClick();
        this.getDelegate();
    }

    /**
     * Tapping the error view hides it and reloads the WebView's current URL. A NetworkReceiver
     * holding the error view is registered on the host activity for connectivity broadcasts and
     * unregistered in onDestroy.
     */
    @Override
    @CallSuper
    public void initListener() {
        this.errorView.setOnClickListener((v) -> {
            this.errorView.setVisibility(View.GONE);
            this.webView.loadUrl(this.webView.getUrl());
        });
        this.networkReceiver = new NetworkReceiver(this.errorView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.mActivity.registerReceiver(this.networkReceiver, intentFilter);
    }

    /**
     * Handles chooser results for both kinds of pending callback; any other request code goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            if (this.chromeClient == null) {
                return;
            }

            // Single-file callback: a successful result Uri is resolved to a filesystem path and
            // passed on as a file Uri. An unresolvable path, a cancel or missing data delivers
            // null, which still answers the page's file input.
            if (this.chromeClient.filePathCallback != null) {
                Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                String path;
                if (result != null) {
                    path = FilePathUtils.getPath(this.mActivity, result);
                    if (TextUtils.isEmpty(path)) {
                        result = null;
                    } else {
                        result = Uri.fromFile(new File(path));
                    }
                    this.chromeClient.filePathCallback.onReceiveValue(result);
                } else {
                    this.chromeClient.filePathCallback.onReceiveValue(null);
                }
            }

            String imagePath;
            // Multi-file callback: a single data Uri becomes a one-element array holding its file
            // Uri if its path resolves. Otherwise ClipData items pass through as their raw Uris,
            // e.g. three picked images give a length-3 array. Null is delivered when neither
            // applies.
            if (this.chromeClient.filePathsCallback != null) {
                Uri[] uris = null;
                if (data != null) {
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        imagePath = FilePathUtils.getPath(this.mActivity, uri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            uris = new Uri[1];
                            uris[0] = Uri.fromFile(new File(imagePath));
                        }
                    } else if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        uris = new Uri[count];

                        for(int i = 0; i < count; ++i) {
                            uris[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                }

                this.chromeClient.filePathsCallback.onReceiveValue(uris);
            }

            // Both callbacks are cleared so a later result cannot answer the same callback again.
            this.chromeClient.filePathCallback = null;
            this.chromeClient.filePathsCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Unregisters the receiver only if it exists and the activity is still referenced, then runs
     * the superclass teardown before releasing the WebView.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        if (this.networkReceiver != null && this.mActivity != null) {
            this.mActivity.unregisterReceiver(this.networkReceiver);
        }

        super.onDestroy();
        this.releaseWebView();
    }

    /**
     * WebChromeClient that mirrors load progress in a progress bar and launches image pickers,
     * keeping the page's file callback until the fragment's onActivityResult answers it.
     */
    public static class ProgressChromeClient extends WebChromeClient {
        private RxPermissions rxPermissions;
        private ProgressBar progressBar;
        private Activity activity;
        /**
         * Set by pickImage, pickImageRaw and pickImageLegacy; read and cleared by
         * onActivityResult.
         */
        public ValueCallback<Uri> filePathCallback;
        /**
         * Set by onShowFileChooser once permissions are granted; read and cleared by
         * onActivityResult.
         */
        public ValueCallback<Uri[]> filePathsCallback;

        public ProgressChromeClient(@NonNull ProgressBar progressBar, Activity activity) {
            this.progressBar = progressBar;
            this.activity = activity;
            this.rxPermissions = new RxPermissions(activity);
        }

        /**
         * Stores the callback and opens a GET_CONTENT chooser for openable images without asking
         * for storage permissions first.
         */
        public void pickImage(ValueCallback<Uri> uploadMessage) {
            this.filePathCallback = uploadMessage;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("image/*");
            this.activity.startActivityForResult(Intent.createChooser(i, "选择图片"), BaseWebViewFragment.FILE_CHOOSER_REQUEST_CODE);
        }

        /**
         * Progress 100 with no recorded failure hides the bar, and the shared hidden views, only
         * if the bar is currently visible (0 is View.VISIBLE). Lower progress, or 100 after a
         * failure, makes it visible again. For example, 40 shows the bar, 100 with loadFailed
         * false hides it, and 100 with loadFailed true keeps it shown.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            this.progressBar.setProgress(newProgress);
            if (!BaseWebViewFragment.loadFailed && newProgress >= 100) {
                if (this.progressBar.getVisibility() == 0) {
                    this.progressBar.setVisibility(View.GONE);
                    if (BaseWebViewFragment.hiddenOnLoadViews != null) {
                        for (View v : BaseWebViewFragment.hiddenOnLoadViews) {
                            v.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (this.progressBar.getVisibility() != 0) {
                this.progressBar.setVisibility(View.VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }

        /**
         * Asks for storage permissions. On grant it stores the WebView's callback and opens a
         * chooser that allows multiple images; on denial only a toast appears. Returns true at
         * once, telling the WebView the app will answer the callback.
         */
        @Override
        @SuppressLint({"CheckResult"})
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            this.rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe((aBoolean) -> {
                if (aBoolean) {
                    this.filePathsCallback = filePathCallback;
                    Intent i = new Intent("android.intent.action.GET_CONTENT");
                    i.addCategory("android.intent.category.OPENABLE");
                    i.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    i.setType("image/*");
                    this.activity.startActivityForResult(Intent.createChooser(i, "选择图片"), BaseWebViewFragment.FILE_CHOOSER_REQUEST_CODE);
                } else {
                    Toast.makeText(this.activity, "请到设置中添加相关权限", Toast.LENGTH_SHORT).show();
                }

            });
            return true;
        }

        @SuppressLint({"CheckResult"})
        public void pickImageRaw(ValueCallback uploadMessage, String acceptType) {
            this.rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe((aBoolean) -> {
                if (aBoolean) {
                    this.filePathCallback = uploadMessage;
                    Intent i = new Intent("android.intent.action.GET_CONTENT");
                    i.addCategory("android.intent.category.OPENABLE");
                    i.setType("image/*");
                    this.activity.startActivityForResult(Intent.createChooser(i, "选择图片"), BaseWebViewFragment.FILE_CHOOSER_REQUEST_CODE);
                } else {
                    Toast.makeText(this.activity, "请到设置中添加相关权限", Toast.LENGTH_SHORT).show();
                }

            });
        }

        @SuppressLint({"CheckResult"})
        public void pickImageLegacy(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            this.rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe((aBoolean) -> {
                if (aBoolean) {
                    this.filePathCallback = uploadFile;
                    Intent i = new Intent("android.intent.action.GET_CONTENT");
                    i.addCategory("android.intent.category.OPENABLE");
                    i.setType("image/*");
                    this.activity.startActivityForResult(Intent.createChooser(i, "选择图片"), BaseWebViewFragment.FILE_CHOOSER_REQUEST_CODE);
                } else {
                    Toast.makeText(this.activity, "请到设置中添加相关权限", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    /**
     * WebViewClient that maintains the shared loadFailed flag, toggles the error view after each
     * page and hands non-web links to other apps.
     */
    public static class ErrorWebViewClient extends WebViewClient {
        protected Activity activity;
        protected View errorView;
        protected ImageView backButton;

        /**
         * If the error view contains an ivErrorBack button, it finishes the activity, so a failed
         * page can still be left.
         */
        public ErrorWebViewClient(@NonNull Activity activity, @NonNull View errorView) {
            this.activity = activity;
            this.errorView = errorView;
            this.backButton = errorView.findViewById(com.cyvozo.teacher.am.R.id.ivErrorBack);
            if (this.backButton != null) {
                this.backButton.setOnClickListener((v) -> activity.finish());
            }

        }

        /**
         * Re-enables network images blocked in the fragment settings. It then shows the error view
         * when offline or when a failure was recorded during this load, and hides it otherwise.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setBlockNetworkImage(false);
            if (NetUtils.isNetworkConnected(this.activity) && !BaseWebViewFragment.loadFailed) {
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.GONE);
                }
            } else if (this.errorView != null) {
                this.errorView.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Resets the flag for each new page so an earlier error does not keep the error view
         * showing.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BaseWebViewFragment.loadFailed = false;
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Only main-frame failures set loadFailed, so a broken image or script on an otherwise
         * loaded page leaves the error view hidden.
         */
        @Override
        @TargetApi(23)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                BaseWebViewFragment.loadFailed = true;
            }

            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        /**
         * http and https URLs load in this WebView and return true. Any other scheme, such as a
         * tel: link, is offered to another app through ACTION_VIEW. If that launch throws, for
         * instance because no app handles it, the trace is printed and false lets the WebView
         * handle the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BaseWebViewFragment.loadFailed = false;
            if(!url.startsWith("https://") && !url.startsWith("http://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    this.activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        /**
         * This older callback carries no request info, so every error it reports counts as a load
         * failure.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            BaseWebViewFragment.loadFailed = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
