/*
 * Routes page events from the web view to a DefaultBridgeClient. When the view is a JsBridge, page
 * start and URL loading go to that handler, and page finish asks it to inject the bridge, passing
 * the optional BooleanCallback. Main-frame load errors from both error overloads end up in
 * onError, an empty hook for subclasses. Every SSL error cancels the load.
 */
package com.zenvevio.lib.zml;

import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvevio.lib.zml.impl.BooleanCallback;
import com.zenvevio.lib.zml.impl.DefaultBridgeClient;
import com.zenvevio.lib.zml.impl.JsBridge;

public class BridgeWebViewClient extends WebViewClient {

    private BridgeWebView webView;
    /**
     * One handler per client, shared by all of its callbacks.
     */
    private DefaultBridgeClient pageHandler = new DefaultBridgeClient();
    /**
     * Null when the one-argument constructor is used; it is passed to injectBridge unchanged.
     */
    private BooleanCallback listener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }


    public BridgeWebViewClient(BridgeWebView webView, BooleanCallback callback) {
        this.webView = webView;
        this.listener = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof JsBridge) {
            // Injection happens after the base callback, once the page has finished loading.
            pageHandler.injectBridge((JsBridge) view, url, listener);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof JsBridge) {
            pageHandler.onPageStarted((JsBridge) view, url, favicon);
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// API 23+ is handled by the WebResourceRequest overload
            return;
        }
        // Only reached below API 23, so each error reaches onError from exactly one overload.
        onError(errorCode, description, failingUrl);
    }

    /**
     * Empty hook; subclasses override it to react to main-frame load failures.
     */
    public void onError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels on every SSL error, so such a page never loads and there is no way to proceed
        // past the error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof JsBridge) {
            // True means the bridge consumed the URL and the view does not navigate to it.
            if (pageHandler.shouldOverrideUrlLoading((JsBridge) view, url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images or scripts are ignored; only main-frame errors
        // reach onError.
        if (!request.isForMainFrame()) {
            return;
        }
        // Placeholders used when the error or its description is missing; in that case code -99
        // means no code was read.
        String errorMsg = "errorMsg is null";
        int errorCode = -99;
        if (error != null && error.getDescription() != null) {
            errorMsg = error.getDescription().toString();
            errorCode = error.getErrorCode();
        }

        String failingUrl = "url is null";

        if (request != null && request.getUrl() != null) {
            failingUrl = request.getUrl().toString();
        }
        onError(errorCode, errorMsg, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = "";
        // Below API 24 the URL stays empty, and the call falls through to the base class without
        // the bridge check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            url = request.getUrl().toString();
            if (view instanceof JsBridge) {
                if (pageHandler.shouldOverrideUrlLoading((JsBridge) view, url)) {
                    return true;
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

}
