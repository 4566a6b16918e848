/*
 * Sets up WebViews with a progress-bar chrome client, a page client that shows an error view,
 * shared settings and a JavaScript bridge. setupWebView resets the static loadError flag, installs
 * a ProgressChromeClient and a WebErrorViewClient, and applies the settings. The clients share
 * state only through loadError. Page starts and link overrides clear it, and main-frame errors set
 * it. onPageFinished and onProgressChanged read it to decide whether to show the error view or
 * hide the progress bar. applySettings blocks network images, and both WebViewClients here unblock
 * them when a page finishes.
 */
package com.cyvozo.teacher.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.ALog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.util.NetUtils;
import com.cyvozo.teacher.am.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 对webViewClient WebChromeClient 的封装
 */
public class WebViewUtils {

    /**
     * Static, so every WebView in the process reads and writes this one value through all the
     * clients below.
     */
    public static boolean loadError;

    /**
     * @param progressBar 要更新的进度条
     * @param hideViews   加载完要隐藏的视图（可选）
     */
    public static WebChromeClient createChromeClient(@NonNull ProgressBar progressBar, List<View> hideViews) {
        return new ProgressChromeClient(progressBar, hideViews);
    }

    /**
     * @param errorView 加载错误页面
     */
    public static WebViewClient createWebViewClient(@NonNull Context context, View errorView) {
        return new WebErrorViewClient(context, errorView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(@NonNull WebView webView, @NonNull Context context, @NonNull ProgressBar progressBar, List<View> hideViews, View errorView) {
        // Cleared before the clients are installed so an error from an earlier page does not leave
        // the new page behind the error view.
        loadError = false;
        webView.setWebChromeClient(createChromeClient(progressBar, hideViews));
        webView.setWebViewClient(createWebViewClient(context, errorView));
        // applySettings blocks network images, so the WebErrorViewClient installed above is what
        // unblocks them in onPageFinished.
        applySettings(webView.getSettings(), context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void applySettings(WebSettings webSettings, Context context) {
        webSettings.setDomStorageEnabled(true);
        // 8 MiB application cache, stored in the app's cache directory set on the next line.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式：https页面仅允许http图片等被动资源混合加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide view port, lays the page out at its full width and zooms out to
        // fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        // js可以自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缩放
        webSettings.setSupportZoom(false);
        // 先加载页面，页面加载完再加载图片
        webSettings.setBlockNetworkImage(true);
        // The JsBridge methods can be called from the page only while JavaScript is enabled.
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Stops loading and turns JavaScript off before taking the view out of its parent and
     * destroying it. The WebView must still have a parent, because getParent is cast and used
     * without a null check.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Has no error view, unlike WebErrorViewClient: it only keeps loadError up to date, unblocks
     * images and passes non-web schemes to other apps.
     */
    public static WebViewClient createDefaultWebViewClient(Context context) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadError = false;
                super.onPageFinished(view, url);
                // 顺便加载图片
                view.getSettings().setBlockNetworkImage(false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 仅针对主视图
                if (request != null && request.isForMainFrame()) {
                    // Failures of sub-resources such as images are ignored; only the main document
                    // counts as a load error.
                    loadError = true;
                }
                super.onReceivedError(view, request, error);
                // api23才有这个方法，所以加入log留意
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Logs the numeric WebView error code.
                    ALog.c(error.getErrorCode());
                }
            }

            // 处理非http(s)的跳转，交给外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadError = false;
                // Any scheme other than http and https, such as "tel:" or "mailto:", is sent out
                // as a browsable VIEW intent with component and selector cleared. The method
                // returns true when an app took the URL, and false when starting one threw, so the
                // WebView handles the URL itself.
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    // For http and https the base class returns false, so the WebView loads the
                    // URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
    }

    /**
     * 加载出错或没网络时显示错误视图
     */
    public static class WebErrorViewClient extends WebViewClient {
        protected Context context;
        protected View errorView;

        public WebErrorViewClient(@NonNull Context context, View errorView) {
            this.context = context;
            this.errorView = errorView;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older callback sets the flag for any error it receives, with no check for the
            // main frame.
            loadError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 顺便加载图片
            view.getSettings().setBlockNetworkImage(false);

            // 没网络或者有加载错误  就显示错误界面
            if (NetUtils.isNetworkAvailable(context) && !loadError) {
                // The error view is hidden only when the network is up and no error was recorded
                // since the page started.
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            } else {
                if (errorView != null) {
                    // With no network, loadError is forced true here even if no error callback
                    // fired, so the ProgressChromeClient keeps its bar visible; this happens only
                    // when an error view exists.
                    loadError = true;
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset at each page start so an error from an earlier navigation does not carry over.
            loadError = false;
            super.onPageStarted(view, url, favicon);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // 仅主frame出错才算加载错误
            if (request != null && request.isForMainFrame()) {
                loadError = true;
            }
            super.onReceivedError(webView, request, error);
        }

        // 处理非http(s)的跳转，交给外部应用打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadError = false;
            // http and https links are loaded in this same WebView and true is returned; other
            // schemes go to an external app, as in createDefaultWebViewClient.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning false lets the WebView try the URL itself when no app could take
                    // it.
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * 更新进度条，加载完成后隐藏进度条和指定的视图
     */
    public static class ProgressChromeClient extends WebChromeClient {
        protected ProgressBar progressBar;
        protected List<View> hideViews;

        public ProgressChromeClient(@NonNull ProgressBar progressBar, List<View> hideViews) {
            this.progressBar = progressBar;
            this.hideViews = hideViews;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress is set on every call, while visibility changes only when the state flips.
            progressBar.setProgress(newProgress);
            // The bar hides only at 100 with no error; after an error it stays visible even at
            // 100. For example, progress 100 with loadError false hides the bar, and progress 40
            // on the next load shows it again.
            if (!loadError && newProgress >= 100) {
                // hideViews are hidden only while the bar is still visible, so this happens once
                // per finished load.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    if (hideViews != null) {
                        for (View v : hideViews) {
                            v.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }


    public static class JsBridge {

        protected Activity activity;

        protected WebView webView;

        protected View errorView;

        /**
         * With this constructor, webView and errorView stay null, so showErrorView does nothing
         * and tapping to reload is never set up.
         */
        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        public JsBridge(Activity activity, WebView webView, View errorView) {
            this.activity = activity;
            this.webView = webView;
            this.errorView = errorView;
            if (this.errorView != null && this.webView != null) {
                // Tapping the error view hides it and reloads whatever URL the WebView reports at
                // that moment.
                errorView.setOnClickListener(v -> {
                    // 隐藏错误页面，重新请求数据
                    errorView.setVisibility(View.GONE);
                    this.webView.loadUrl(this.webView.getUrl());
                });
            }
        }

        @JavascriptInterface
        public void back() {
            if (activity != null) {
                activity.finish();
                activity.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit);
            }
        }

        @JavascriptInterface
        public void showToast(String message) {
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void showErrorView() {
            if (activity != null && errorView != null) {
                // Posted to the UI thread because bridge calls arrive off the main thread.
                activity.runOnUiThread(() -> errorView.setVisibility(View.VISIBLE));
            }
        }

        @JavascriptInterface
        public void setPageName(String name) {
            if (!TextUtils.isEmpty(name) && activity != null) {
                // 前端要传页面名称要求传这样的格式
                //                {
                //                    "pageName":"i服务"
                //                }
                String pageName = optJsonString(name, "pageName");
                // Input that is not JSON, or that lacks the key, gives an empty name, which
                // trackPageStart ignores.
                trackPageStart(pageName);
            }

        }

        @JavascriptInterface
        public void disappearPageName(String name) {
            if (!TextUtils.isEmpty(name) && activity != null) {
                // 前端要传页面名称要求传这样的格式
                //                {
                //                    "disappearPageName":"i服务"
                //                }
                String pageName = optJsonString(name, "disappearPageName");
                trackPageEnd(pageName);
            }

        }

        @JavascriptInterface
        public void event(String eventJson) {
            try {
                JSONObject jsonObject = new JSONObject(eventJson);
                // optString returns "" for a missing key, so a payload without eventId is reported
                // with an empty id.
                String eventId = jsonObject.optString("eventId");
                // 前端要求传这样的格式
                //                {
                //                    "eventId": "课程表_点击_上课",
                //                    "label": "上课"
                //                }
                String label = jsonObject.optString("label");
                if (activity != null) {
                    // An empty or missing label sends a plain event, and otherwise the label is
                    // sent with it; the no-entry variant is sent in both cases with the label as
                    // given.
                    if (TextUtils.isEmpty(label)) {
                        EventStatisticUtils.onEvent(activity, eventId);
                    } else {
                        EventStatisticUtils.onEventWithLabel(activity, eventId, label);
                    }
                    EventStatisticUtils.onNoEntryEventWithLabel(activity, eventId, label);
                }

            } catch (JSONException e) {
                // Malformed JSON records no event; the exception is only printed.
                e.printStackTrace();
            }

        }

        /**
         * Starts page tracking in both analytics SDKs; trackPageEnd, reached through
         * disappearPageName, ends it under the same name.
         */
        private void trackPageStart(String pageName) {
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            // 友盟
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(activity);

            // TalkingData
            TCAgent.onPageStart(activity, pageName);
        }

        private void trackPageEnd(String pageName) {
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            // 友盟
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(activity);
            // TalkingData
            TCAgent.onPageEnd(activity, pageName);
        }

        /**
         * Returns "" both when the JSON does not parse and when the key is absent, so callers only
         * need to check for empty.
         */
        private String optJsonString(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
