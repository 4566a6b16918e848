package com.zenvevio.lib.zml.impl;

import android.graphics.Bitmap;
import android.os.Build;

import com.zenvevio.lib.zml.BridgeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DefaultBridgeClient implements BridgeClient {

	@Override
	public void onPageFinished(JsBridge webView, String url) {
		injectBridge(webView, url, null);
	}

	@Override
	public void onPageStarted(JsBridge webView, String url, Bitmap favicon) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(JsBridge webView, String url) {
		try {
			// A URL that fails to decode is used as given.
			url = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e1) {
			e1.printStackTrace();
		}
		if (url.startsWith("yy://return/")) {
			webView.onRawMessage(url);
			return true;
		} else if (url.startsWith("yy://")) {
			if (Build.VERSION.SDK_INT < 19) {
				webView.fetchQueue();
			} else {
				webView.fetchQueueAsync();
			}
			return true;
		} else if (url.startsWith("wvjbscheme://__BRIDGE_LOADED")) {
			return true;
		}
		return false;
	}

	@Override
	public void injectBridge(JsBridge webView, String url, BooleanCallback callback) {
		BridgeHelper.injectBridgeScript(webView);
	}

}
