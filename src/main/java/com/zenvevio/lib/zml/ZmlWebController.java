/*
 * Wraps a bridge-enabled WebView that hosts paged lesson or game content and carries JSON messages
 * of the form {"action", "data"} both ways between native code and the page. The constructor
 * configures the WebView, and the bind methods register the named bridge handlers "getActionData",
 * "jsbMessage" and "log". Those handlers parse incoming messages and pass them to the primary
 * sink, the secondary sink or the log listener. Outgoing messages go to the page's "getPagesData"
 * handler (sendJsAction, sendStatusAction) or its "jsbReceiveMsg" handler (sendAction,
 * sendMessage). The two message handlers ignore every message while params or their sink is null,
 * so setParams must come before the page reports ready. An "allReady" or "gameReady" message marks
 * the view ready and sends header, students, lesson and track data taken from params.
 */
package com.zenvevio.lib.zml;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.impl.JsBridge.GameIdListener;
import com.zenvevio.lib.zml.status.JsonStatus;
import com.zenvevio.lib.zml.util.WebCacheUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each WebViewController method delegates to webView only when it is non-null, so calls made
 * without a view do nothing instead of throwing.
 */
public class ZmlWebController implements WebViewController {
    /**
     * The height-ratio and scroll-top names are matched as incoming actions, while the show-page
     * name is sent back out to the page.
     */
    @Deprecated
    public static final String SET_HEIGHT_RATIO = "setHeightRatio";
    @Deprecated
    public static final String SCROLL_TOP = "scrollTop";
    @Deprecated
    public static final String SHOW_PAGE = "showPage";
    private static final String LOG_TAG = "ZmlUtils";
    /**
     * Supplies header, pages, lesson JSON, options, data URL and title for outgoing messages;
     * while null, both message handlers drop everything they receive.
     */
    private ZmlParams params;
    private BridgeWebView webView;
    /**
     * Primary sink, fed only by the "getActionData" handler.
     */
    private JsonSink callback;
    /**
     * Receives the raw body of each "log" bridge message.
     */
    private StringConsumer logListener;
    /**
     * Secondary sink, fed only by the "jsbMessage" handler.
     */
    private JsonSink jsbCallback;

    public ZmlWebController(BridgeWebView webView, BridgeWebViewClient client, WebChromeClient chromeClient) {
        // The flag is true only when the app's FLAG_DEBUGGABLE bit is set, so a release build
        // never turns on web contents debugging.
        this(webView, client, chromeClient,
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    public void clearCache(boolean flag) {
        if (webView != null) {
            webView.clearCache(flag);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            // Clearing the flag means the new page has to send "allReady" or "gameReady" again,
            // which sets it back and flushes startup messages.
            webView.setAllReady(false);
            webView.resetAndLoad(url);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    @Override
    public void setVisibility(int v) {
        if (webView != null) {
            webView.setVisibility(v);
        }
    }

    public ZmlWebController(BridgeWebView webView, BridgeWebViewClient client, WebChromeClient chromeClient, boolean debugEnabled) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // With caching off, every load asks the network for fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Applies only from API 22 up, because LOLLIPOP is 21 and the test is strictly greater
        // than it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // Local files may load, but pages from file URLs cannot read other files or other
            // origins.
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as window.AndroidWebView, so the page can call
        // bridgeLoad.
        this.webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        configureX5Video(webView);
        this.webView.setWebViewClient(client);
        this.webView.setWebChromeClient(chromeClient);
        // Only turns debugging on, so the dev tools' switch of the dev and test environments stays.
        if (debugEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The load status starts out matching the all-ready flag and only becomes true after the
        // page's "iframeReady" message.
        this.webView.setInjectJsState(false);
        this.webView.setLoadStatus(this.webView.isAllReady());
    }

    private void sendPagesUrl(JSONObject callback) {
        // Reads params without a null check; its only caller runs after the action handler has
        // confirmed params is set.
        String url = params.getDataUrl();
        if (url != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", url);
                // Given a batch object, the URL is stored under "setPagesUrl" for later sending;
                // otherwise it goes to the page at once.
                if (callback != null) {
                    callback.put("setPagesUrl", data.toString());
                } else {
                    sendJsAction("setPagesUrl", data.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches each "getActionData" message on its "action" string and maps it to one sink call.
     */
    private void registerActionHandler() {
        registerHandler("getActionData", new MessageHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                if (params == null || ZmlWebController.this.callback == null) {
                    return;
                }
                // Every accepted message is echoed back to the page's "getPagesData" handler
                // before parsing.
                sendPagesData(data);
                String action = null;
                JSONObject jsData = null;
                try {
                    jsData = new JSONObject(data);
                    action = jsData.getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("ready".equals(action)) {
                    try {
                        // Only a "ready" whose data.msg is "iframeReady" counts; any other msg is
                        // ignored, and a missing data object is caught and logged.
                        if ("iframeReady".equals(jsData.getJSONObject("data").getString("msg"))) {
                            if (ZmlWebController.this.callback != null) {
                                ZmlWebController.this.callback.flush();
                            }
                            // The sink is flushed first, then the view is marked loaded, then the
                            // finish notice goes to the page carrying the lesson JSON.
                            webView.setLoadStatus(true);
                            ZmlWebController.this.onPageFinished(params.getDataJson());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("allReady".equals(action)) {
                    // The view is marked ready and flushed before the initial data is sent, and
                    // the sink is notified last.
                    markAllReady();
                    sendInitialData();
                    if (ZmlWebController.this.callback != null) {
                        ZmlWebController.this.callback.putNull();
                    }
                } else if ("returnPageNumber".equals(action)) {
                    // Falls back to page 0 when "data" is missing or not a number.
                    int index = 0;
                    try {
                        index = jsData.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (ZmlWebController.this.callback != null) {
                        ZmlWebController.this.callback.putInt(index);
                    }
                } else if (SET_HEIGHT_RATIO.equals(action)) {
                    // A missing or invalid ratio is reported as 1.0, meaning unscaled.
                    double heightRatio = 1.0;
                    try {
                        heightRatio = jsData.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (ZmlWebController.this.callback != null) {
                        ZmlWebController.this.callback.addDouble(heightRatio);
                    }
                } else if (SCROLL_TOP.equals(action)) {
                    double top = 0;
                    try {
                        top = jsData.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (ZmlWebController.this.callback != null) {
                        ZmlWebController.this.callback.putDouble(top);
                    }
                } else if ("showPageIndex".equals(action)) {
                    int index = 0;
                    try {
                        index = jsData.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Nothing reaches the sink here; the index goes back to the page as a
                    // "showPage" action, with 0 when data is unreadable.
                    ZmlWebController.this.sendJsAction(SHOW_PAGE, index);
                } else if ("questionOperation".equals(action)) {
                    try {
                        if (ZmlWebController.this.callback != null) {
                            ZmlWebController.this.callback.addJson(jsData.getJSONObject("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("dataReady".equals(action)) {
                    if (ZmlWebController.this.callback != null) {
                        // "dataReady" clears the sink's state instead of adding to it.
                        ZmlWebController.this.callback.reset();
                    }
                } else if ("gamepages".equals(action)) {
                    if (ZmlWebController.this.callback != null) {
                        ZmlWebController.this.callback.putJson(jsData);
                    }
                } else if ("getHistory".equals(action)) {
                    if (ZmlWebController.this.callback != null) {
                        // History goes to the sink as the original unparsed string, not as the
                        // parsed object.
                        ZmlWebController.this.callback.putString(data);
                    }
                } else {
                    if (ZmlWebController.this.callback != null) {
                        // Unknown actions go to the sink as raw strings, so new page actions get
                        // through without changes here.
                        ZmlWebController.this.callback.addString(data);
                    }
                }
            }
        });
    }

    private void markAllReady() {
        // The ready flag is set before the queued startup messages are flushed.
        webView.setAllReady(true);
        webView.flushStartupMessages();
    }

    public void initWithCallback(JsonSink callback) {
        // Because setListeners also calls setJsbCallback(null), the "jsbMessage" handler is
        // registered too, but it ignores messages while no secondary sink is set.
        setListeners(callback, null);
    }

    public void setPrimaryCallback(JsonSink callback) {
        // Only swaps the sink and registers no handler; release uses this to detach sinks.
        this.callback = callback;
    }

    public void setSecondaryCallback(JsonSink callback) {
        this.jsbCallback = callback;
    }

    private void registerLogHandler() {
        // Unlike the message handlers, this one needs no params, only a listener.
        registerHandler("log", new MessageHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                if (logListener != null) {
                    logListener.accept(data);
                }
            }
        });
    }


    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void bridgeLoad() {
            // The WebView must be touched on the main thread, so the re-injection is posted to the
            // main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The inject state is reset before the bridge script is injected again.
                    webView.setInjectJsState(false);
                    BridgeHelper.injectBridgeJs(webView);
                }
            });
        }
    }

    private void registerJsbHandler() {
        registerHandler("jsbMessage", new MessageHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                if (params == null || jsbCallback == null) {
                    return;
                }
                String action = null;
                JSONObject jsData = null;
                try {
                    jsData = new JSONObject(data);
                    action = jsData.getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Mirrors "allReady" but sends over the "jsbReceiveMsg" channel, and only sends
                // values that are non-null.
                if ("gameReady".equals(action)) {
                    markAllReady();
                    if (params.getHeader() != null) {
                        sendAction("setUserInfo", params.getHeader());
                    }
                    sendStudentsList(params.getPages());
                    JSONObject dataJson = params.getDataJson();
                    if (dataJson != null) {
                        sendAction("setLessonInfo", dataJson);
                    }
                    if (jsbCallback != null) {
                        jsbCallback.putNull();
                    }
                } else if ("getHistory".equals(action)) {
                    if (jsbCallback != null) {
                        jsbCallback.putString(data);
                    }
                } else if ("gamepages".equals(action)) {
                    if (jsbCallback != null) {
                        jsbCallback.putJson(jsData);
                    }
                } else {
                    if (jsbCallback != null) {
                        jsbCallback.addString(data);
                    }
                }
            }
        });
    }

    /**
     * Everything here goes through "getPagesData" in a fixed order: pages URL, user info,
     * students, user info again, lesson info, track data.
     */
    private void sendInitialData() {
        sendPagesUrl((JSONObject) null);
        putOrSend(null, "setUserInfo", params.getHeader());
        JSONArray students = params.getPages();
        // When getPages returns null, org.json drops the key, so the page gets "setUsersInfo" with
        // an empty object.
        JSONObject studentsJson = new JSONObject();
        try {
            studentsJson.put("students", students);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsAction("setUsersInfo", studentsJson);
        putOrSend(null, "setUserInfo", params.getHeader());
        putOrSend(null, "setLessonInfo", params.getDataJson());
        putOrSend(null, "setTrackData", params.getOptions());
    }

    /**
     * 添加callback
     *
     * @deprecated 必须要先设置params再设置callback
     */
    @Deprecated
    public void bindCallbackChecked(JsonSink callback) {
        // Throws unless setParams was called first, because the handlers need params.
        if (params == null) {
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        }
        bindCallback(callback);
    }

    /**
     * 设置参数
     */
    public void setParams(ZmlParams params) {
        this.params = params;
    }

    /**
     * 加载url
     */
    public void loadPageUrl(String url) {
        // Loads nothing into the WebView directly; it asks the page to load the URL through an
        // "initialize" message.
        initialize(url, null);
    }

    private void configureX5Video(BridgeWebView webView) {
        // Video parameters apply only when the SDK's extension object is present, which makes this
        // a no-op on a plain system WebView.
        if (webView.getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", true);
            bundle.putBoolean("supportLiteWnd", false);
            bundle.putInt("DefaultVideoScreen", 1);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    private void sendPagesData(String data) {
        // The page's reply is ignored.
        callHandler("getPagesData", data, new ResponseCallback() {
            @Override
            public void onResponse(String data) {

            }
        });
    }

    public void bindCallback(JsonSink callback) {
        setPrimaryCallback(callback);
        // Registers the handler on each call, so bindCallback, initWithCallback and setListeners
        // all install it again.
        registerActionHandler();
    }

    public void release() {
        // The sinks are cleared before the view is destroyed, so messages arriving during teardown
        // are dropped by the handlers' null checks.
        setPrimaryCallback(null);
        setSecondaryCallback(null);
        WebCacheUtils.destroy(webView);
    }

    public void setListeners(JsonSink callback, JsonSink jsbCallback) {
        bindCallback(callback);
        setJsbCallback(jsbCallback);
        registerLogHandler();
    }

    /**
     * For example, sendAction("setUserInfo", header) sends {"action":"setUserInfo","data":{...}}
     * to "jsbReceiveMsg"; a null data leaves out the "data" key.
     */
    public void sendAction(String action, Object data) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("action", action);
            jsData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(jsData.toString());
    }

    public void setLogger(StringConsumer logger) {
        logListener = logger;
    }

    private void onPageFinished(JSONObject params) {
        if (callback != null) {
            // The sink hears about the finish before the page is told.
            callback.addNull();
        }
        // When the lesson JSON is null, the device info string is sent instead.
        callHandler("WebViewdidFinish", params != null ? params.toString() : DeviceInfo.getDeviceInfo(), new ResponseCallback() {
            @Override
            public void onResponse(String data) {

            }
        });
    }

    private void putOrSend(JSONObject callback, String action, JSONObject data) {
        // A null value sends nothing, so a missing header, lesson or option is skipped rather than
        // sent empty.
        if (data == null) {
            return;
        }
        if (callback == null) {
            sendJsAction(action, data);
        } else {
            try {
                callback.put(action, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendMessage(String data) {
        callHandler("jsbReceiveMsg", data, new ResponseCallback() {
            @Override
            public void onResponse(String data) {

            }
        });
    }

    /**
     * Same payload as sendStudents, but it goes over "jsbReceiveMsg" instead of "getPagesData"; a
     * null list sends nothing.
     */
    public void sendStudentsList(JSONArray students) {
        if (students == null) {
            return;
        }
        JSONObject studentsJson = new JSONObject();
        try {
            studentsJson.put("students", students);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendAction("setUsersInfo", studentsJson);
    }

    public void setJsbCallback(JsonSink callback) {
        setSecondaryCallback(callback);
        registerJsbHandler();
    }

    public void sendStudents(JSONArray students) {
        if (students == null) {
            return;
        }
        JSONObject studentsJson = new JSONObject();
        try {
            studentsJson.put("students", students);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsAction("setUsersInfo", studentsJson);
    }

    /**
     * For url "a.html" and title "T" the payload is
     * {"setPagesUrl":"{\"url\":\"a.html\",\"type\":\"T\"}"}, with the inner object held as a
     * string and "setTrackData" added only when data is non-null.
     */
    public void initialize(String url, JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            JSONObject setPagesUrlJson = new JSONObject();
            setPagesUrlJson.put("url", url);
            if (this.params != null && this.params.getTitle() != null) {
                setPagesUrlJson.put("type", this.params.getTitle());
            }
            params.put("setPagesUrl", setPagesUrlJson.toString());
            if (data != null) {
                params.put("setTrackData", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendStatusAction("initialize", params, JsonStatus.STATUS_JSON_VALUE);
    }

    public void sendJsAction(String action, Object data) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("action", action);
            jsData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPagesData(jsData.toString());
    }

    public void sendStatusAction(String action, Object data, JsonStatus status) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("action", action);
            jsData.put("data", data);
            // The status must be non-null, because its code is read without a check.
            jsData.put("status", status.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPagesData(jsData.toString());
    }

    @Override
    public void registerHandler(String handlerName, MessageHandler handler) {
        if (webView != null) {
            webView.registerHandler(handlerName, handler);
        }
    }

    @Override
    public void send(String msg) {
        if (webView != null) {
            webView.send(msg);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, ResponseCallback callBack) {
        if (webView != null) {
            // Maps the handler-call interface onto the view's sendToHandler.
            webView.sendToHandler(handlerName, data, callBack);
        }
    }

    public void callHandlerForResult(String handlerName, String data, ResponseCallback callback) {
        // Same as callHandler; the callback gets whatever the page handler returns.
        callHandler(handlerName, data, callback);
    }

    public void callHandler(String action, Object data) {
        // Despite the name, this overload sends a page action over "getPagesData" rather than
        // calling a handler with this name.
        sendJsAction(action, data);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (webView != null) {
            webView.setLayoutParams(layoutParams);
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        if (webView != null) {
            return webView.getLayoutParams();
        }
        // Returns null when no view is attached.
        return null;
    }

    @Override
    public void setListener(GameIdListener listener) {
        if (webView != null) {
            // Hands the game-id listener to the view, which decides when it fires.
            webView.setListener(listener);
        }
    }
}
