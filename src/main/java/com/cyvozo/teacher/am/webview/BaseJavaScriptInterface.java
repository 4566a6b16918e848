package com.cyvozo.teacher.am.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvozo.lib.common.extension.ValueExtensionsKt;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;

/**
 * The calls every H5 page of the app may make on its "jsToAndroid"/"JStInterface" object. Pages
 * with more calls extend it.
 */
public class BaseJavaScriptInterface {
    protected Activity activity;
    protected View errorView;
    protected View header;
    // Private, so that a bridge declared inside its page reaches the page's own webView by that name.
    private WebView webView;

    public BaseJavaScriptInterface(Activity activity, View errorView) {
        this(activity, errorView, null, null);
    }

    public BaseJavaScriptInterface(Activity activity, View errorView, View header) {
        this(activity, errorView, header, null);
    }

    public BaseJavaScriptInterface(Activity activity, View errorView, View header, WebView webView) {
        this.activity = activity;
        this.errorView = errorView;
        this.header = header;
        this.webView = webView;
    }

    protected WebView getWebView() {
        return webView;
    }

    /** The page asks to leave. */
    @JavascriptInterface
    public void back() {
        activity.runOnUiThread(() -> activity.finish());
    }

    /** The page asks for up to num photos, taken or picked; they come back to the activity. */
    @JavascriptInterface
    public void getMoreImgFromCamera(String num) {
        int count = ValueExtensionsKt.parseIntOrDefault(num, 0);
        if (count <= 0) return;
        PhotoPicker.builder()
                .setPhotoCount(count)
                .setGridColumnCount(4)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setShowGif(true)
                .start(activity);
    }

    /** The page reports that it started loading url; pages that care override it. */
    @JavascriptInterface
    public void onPageStart(String url) {
    }
}
