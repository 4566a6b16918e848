/*
 * Null-tolerant helpers for a bridge web view: one wipes its cache and back history, and the other
 * stops, detaches and destroys it.
 */
package com.zenvevio.lib.zml.util;

import android.view.ViewGroup;

import com.zenvevio.lib.zml.BridgeWebView;

/** Clears and tears down a bridge web view. */
public class WebCacheUtils {

    public static void clearCache(BridgeWebView webView) {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
        }
    }

    public static void destroy(BridgeWebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // Detached before destroy, so the parent layout no longer holds a destroyed view.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
