package com.zenvevio.lib.zml;

import com.zenvevio.lib.zml.impl.BridgeClient;
import com.zenvevio.lib.zml.impl.JsBridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * The URL side of the page bridge: the page returns data as yy://return/{name}/{data}, native code
 * calls javascript:WebViewJavascriptBridge.{name}(...), and the bridge script comes from assets.
 */
public class BridgeHelper {
    private static final String RETURN_PREFIX = "yy://return/";
    private static final String CALL_PREFIX = "javascript:WebViewJavascriptBridge.";

    /** The data of a yy://return/{name}/{data} URL; any other text is data already. */
    public static String extractMessageData(String url) {
        if (url == null || !url.startsWith(RETURN_PREFIX)) {
            return url;
        }
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? null : rest.substring(slash + 1);
    }

    /** The function name of a javascript:WebViewJavascriptBridge.{name}(...) call. */
    public static String extractCallbackKey(String url) {
        String name = url.startsWith(CALL_PREFIX) ? url.substring(CALL_PREFIX.length()) : url;
        int paren = name.indexOf('(');
        return paren < 0 ? name : name.substring(0, paren);
    }

    /** Injects the bridge again, on the page's request. */
    public static void injectBridgeJs(BridgeWebView webView) {
        injectBridgeScript(webView);
    }

    /** Runs the bridge script in the page once, then sends the messages queued meanwhile. */
    public static void injectBridgeScript(JsBridge webView) {
        if (webView.getInjectJsState()) {
            return;
        }
        String script;
        try (InputStream in = webView.getContext().getAssets().open(BridgeClient.BRIDGE_SCRIPT_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            script = out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        webView.loadUrl("javascript:" + script);
        webView.setInjectJsState(true);
        webView.flushStartupMessages();
    }
}
