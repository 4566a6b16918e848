/*
 * Wraps one BridgeWebView as a WebViewController and carries the JSON message traffic between
 * native code and the page inside it. The constructor applies web settings, X5 video parameters,
 * the given clients and the debugging switch, and most interface methods then forward to the view.
 * After setPageParams, attach or attachChecked registers a single jsbMessage handler. That handler
 * reads each incoming message's action, answers gameReady by pushing user, users, lesson and
 * page-url data through sendAction, and passes other messages to the JsonSink. Outgoing data goes
 * to the page's jsbReceiveMsg handler as an {action, data} JSON object.
 */
package com.zenvevio.lib.zml.webview;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.DeviceInfo;
import com.zenvevio.lib.zml.JsonSink;
import com.zenvevio.lib.zml.MessageHandler;
import com.zenvevio.lib.zml.ResponseCallback;
import com.zenvevio.lib.zml.WebViewController;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.impl.JsBridge.GameIdListener;
import com.zenvevio.lib.zml.message.JsbEventNames;
import com.zenvevio.lib.zml.message.JsonMessageKeys;
import com.zenvevio.lib.zml.message.PageMessageNames;
import com.zenvevio.lib.zml.util.WebCacheUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsWebViewManager implements WebViewController {

    private static final String logTag = "ZmlUtils";

    private BridgeWebView webView;
    public static final String setHeightRatioMethod = "setHeightRatio";
    public static final String scrollTopMethod = "scrollTop";
    public static final String showPageMethod = "showPage";

    /**
     * Receives incoming page messages from the jsbMessage handler; stays null until attach,
     * attachChecked or setJsListener supplies it.
     */
    private JsonSink jsListener;

    /**
     * Source of the user, users, lesson and page-url data sent back when a page reports gameReady;
     * while it is null the handler drops every message.
     */
    private ZmlParams pageParams;

    /**
     * Remote web contents debugging is turned on only when the app is debuggable.
     */
    public JsWebViewManager(BridgeWebView view, BridgeWebViewClient client, WebChromeClient chromeClient) {
        this(view, client, chromeClient,
                (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public void setJsListener(JsonSink jsonIncSink) {
        this.jsListener = jsonIncSink;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (this.webView != null) {
            this.webView.clearCache(includeDiskFiles);
        }
    }

    @Override
    public void loadUrl(String jsonOrUrl) {
        if (this.webView != null) {
            this.webView.resetAndLoad(jsonOrUrl);
        }
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (this.webView != null) {
            this.webView.setBackgroundColor(color);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (this.webView != null) {
            this.webView.setVisibility(visibility);
        }
    }

    /**
     * Configures the view before any page loads: file access on, no zoom, wide viewport, multiple
     * windows, DOM storage and geolocation on, caching off, and media playback without a user
     * gesture.
     */
    public JsWebViewManager(BridgeWebView view, BridgeWebViewClient client, WebChromeClient webChromeClient, boolean debug) {
        webView = view;
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // On API 16 and later, pages loaded from file URLs may not read other file URLs or any
        // other origin, while plain file access stays on.
        if (Build.VERSION.SDK_INT >= 16) {
            this.webView.getSettings().setAllowFileAccess(true);
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        // Video parameters are applied before the clients are attached, and only if the view
        // exposes an X5 extension.
        configureVideoParams(view);
        this.webView.setWebViewClient(client);
        this.webView.setWebChromeClient(webChromeClient);
        // A static call, so the debug setting is not tied to this one view.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    private void registerMessageHandler() {
        webView.registerHandler(JsbEventNames.messageEvent, new MessageHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                // Messages arriving before setPageParams and a sink are both set are dropped, not
                // queued.
                if (pageParams == null || jsListener == null) {
                    return;
                }

                // If the data is not JSON or has no action, action stays null; equals then fails
                // for both events and the message goes to addString.
                String action = null;
                try {
                    JSONObject dataObj = new JSONObject(data);
                    action = dataObj.getString(JsonMessageKeys.actionKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (PageMessageNames.gameReadyEvent.equals(action)) {

                    // Order of replies: own user info if present, other users if present, lesson
                    // info if present, then the page URL every time, then putNull on the sink.
                    if (pageParams.getHeader() != null) {
                        sendAction(JsonMessageKeys.setUserInfoKey, pageParams.getHeader());
                    }
                    sendUsersInfo(pageParams.getPages());
                    //设置课程信息
                    JSONObject lessonInfo = pageParams.getDataJson();
                    if (lessonInfo != null) {
                        sendAction(JsonMessageKeys.setLessonInfoKey, lessonInfo);
                    }
                    // Built as {"url":...,"type":...}; type is left out when the title is null,
                    // and org.json also drops the url key when getDataUrl returns null.
                    JSONObject pageUrl = new JSONObject();
                    try {
                        pageUrl.put("url", pageParams.getDataUrl());
                        if (pageParams.getTitle() != null) {
                            pageUrl.put("type", pageParams.getTitle());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Passed as a string, so the page gets JSON text such as
                    // "data":"{\"url\":\"a\"}", unlike lesson info, which arrives as a nested
                    // object.
                    sendAction(JsonMessageKeys.setPagesUrlKey, pageUrl.toString());
                    if (jsListener != null) {
                        jsListener.putNull();
                    }
                } else if (PageMessageNames.getHistoryEvent.equals(action)) {
                    // The whole raw message, not just its data field, goes to putString.
                    if (jsListener != null) {
                        jsListener.putString(data);
                    }
                } else if (jsListener != null) {
                    // Any other action, including a null one, is handed whole to addString.
                    jsListener.addString(data);
                }
            }
        });
    }

    public void setPageParams(ZmlParams pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * Requires setPageParams first; without it the registered handler would drop every message, so
     * this fails fast with IllegalArgumentException.
     */
    public void attachChecked(JsonSink jsonIncSink) {
        if (this.pageParams == null) {
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        }
        setJsListener(jsonIncSink);
        registerMessageHandler();
    }

    /**
     * 设置X5内核的视频播放参数
     *
     * @param view
     */

    private void configureVideoParams(BridgeWebView view) {
        if (view.getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", true);//true表示标准全屏，false表示X5全屏；不设置默认false,
            bundle.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗；不设置默认true，
            bundle.putInt("DefaultVideoScreen", 1);
            view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    /**
     * Unlike the gameReady reply, this sends only the url key, with no type.
     */
    public void sendPagesUrl(String url) {
        JSONObject jsonAction = new JSONObject();
        try {
            jsonAction.put(JsonMessageKeys.urlKey, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendAction(JsonMessageKeys.setPagesUrlKey, jsonAction.toString());
    }

    /**
     * Delivers data to the page's jsbReceiveMsg handler; the page's response is ignored.
     */
    public void sendReceiveMessage(String data) {

        webView.sendToHandler(JsbEventNames.receiveMessage, data, new ResponseCallback() {
            @Override
            public void onResponse(String response) {

            }
        });
    }

    public void prepareWebView() {
        WebCacheUtils.clearCache(webView);
    }

    /**
     * Same as attachChecked without the pageParams check; until setPageParams is called, the
     * handler still ignores messages.
     */
    public void attach(JsonSink jsonIncSink) {
        setJsListener(jsonIncSink);
        registerMessageHandler();
    }

    /**
     * With null data, the page receives DeviceInfo.getDeviceInfo() instead of an empty payload.
     */
    private void sendWebViewFinished(JSONObject data) {
        webView.sendToHandler(JsbEventNames.webViewFinished, data != null ? data.toString() : DeviceInfo.getDeviceInfo(), new ResponseCallback() {
            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * A null array sends nothing; otherwise the page gets action setUsersInfo with data
     * {"students":[...]}.
     */
    public void sendUsersInfo(JSONArray jsonArray) {
        if (jsonArray != null) {
            JSONObject jsonObjectAction = new JSONObject();
            try {
                jsonObjectAction.put(JsonMessageKeys.studentsKey, jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendAction(JsonMessageKeys.setUsersInfoKey, jsonObjectAction);
        }
    }

    /**
     * Wraps any payload in the common envelope, for example sendAction("setLessonInfo", obj) sends
     * {"action":"setLessonInfo","data":obj}. A String payload becomes a JSON string value, and a
     * null payload drops the data key. JSON errors are printed and the partial object is still
     * sent.
     */
    public void sendAction(String actionName, Object data) {
        JSONObject jsonAction = new JSONObject();
        try {
            jsonAction.put(JsonMessageKeys.actionKey, actionName);
            jsonAction.put(JsonMessageKeys.dataKey, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendReceiveMessage(jsonAction.toString());
    }

    /**
     * This and the remaining WebViewController methods forward to the view and do nothing when it
     * is null.
     */
    @Override
    public void registerHandler(String handlerName, MessageHandler handler) {
        if (this.webView != null) {
            this.webView.registerHandler(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        if (this.webView != null) {
            this.webView.send(data);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, ResponseCallback callBack) {
        if (this.webView != null) {
            this.webView.sendToHandler(handlerName, data, callBack);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (this.webView != null) {
            this.webView.setLayoutParams(params);
        }
    }

    /**
     * Returns null when no view is held, so callers must check.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        if (webView != null) {
            return webView.getLayoutParams();
        }
        return null;
    }

    @Override
    public void setListener(GameIdListener gameIdListener) {
        if (this.webView != null) {
            this.webView.setListener(gameIdListener);
        }
    }
}
