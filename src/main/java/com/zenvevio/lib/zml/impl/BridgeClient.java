/*
 * Hooks a bridge-aware web view calls as pages start, finish and navigate, plus bridge script
 * injection; BRIDGE_SCRIPT_NAME names the script file.
 */
package com.zenvevio.lib.zml.impl;

import android.graphics.Bitmap;

public interface BridgeClient {

	boolean shouldOverrideUrlLoading(JsBridge webView, String url);

	void onPageStarted(JsBridge webView, String url, Bitmap favicon);

	void onPageFinished(JsBridge webView, String url);

	void injectBridge(JsBridge webView, String url, BooleanCallback callback);

	static final String BRIDGE_SCRIPT_NAME = "WebViewJavascriptBridge.js";
}
