/*
 * Provides the same bridge as BridgeWebView on the platform android.webkit.WebView. Every JsBridge
 * call except evaluateJs is forwarded to a JsBridgeImpl bound to this view. The constructor hides
 * scroll bars, enables JavaScript and extends the user agent before installing a ZmlWebViewClient.
 * Unlike BridgeWebView it keeps no ready flag, and evaluateJs only runs on API 19 and later.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

import com.zenvevio.lib.zml.callback.JsCallback;
import com.zenvevio.lib.zml.impl.JsBridge;
import com.zenvevio.lib.zml.impl.JsBridgeImpl;
import com.zenvevio.lib.zml.util.NetworkUtil;

public class WorkWebView extends WebView implements JsBridge {


    /**
     * Created by the field initializer after the WebView constructor returns, so it exists when
     * initWebView runs and for every later call.
     */
    private JsBridgeImpl delegate = new JsBridgeImpl(this);


    public WorkWebView(Context context) {
        super(context);
        initWebView();
    }

    public WorkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public WorkWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    private void initWebView(){
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // The NetworkUtil text is added to the end of the platform's default user agent.
        settings.setUserAgentString(getSettings().getUserAgentString() + NetworkUtil.getUserAgent(getContext()));
        // Web contents debugging, a process-wide static switch on the platform WebView, is turned
        // on only in debug builds on API 19 or later.
        if (BuildConfig.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Called from the constructor, so an override of createWebViewClient runs before a
        // subclass's own fields are initialized.
        setWebViewClient(createWebViewClient());
    }


    /**
     * Factory for the client; subclasses may return their own ZmlWebViewClient subtype.
     */
    protected ZmlWebViewClient createWebViewClient() {
        return new ZmlWebViewClient();

    }


    @Override
    public void loadUrlWithCallback(String url, ResponseCallback callback) {
        delegate.loadUrlWithCallback(url, callback);
    }

    @Override
    public void onRawMessage(String message) {
        delegate.onRawMessage(message);
    }

    @Override
    public void resetAndLoad(String url) {
        delegate.resetAndLoad(url);

    }

    @Override
    public void unregisterBroadcast(String channel) {
        delegate.unregisterBroadcast(channel);
    }

    @Override
    public void destroy() {
        // The bridge releases its state before the platform view is destroyed.
        delegate.destroy();
        super.destroy();
    }

    @Override
    public boolean getInjectJsState() {
        return delegate.getInjectJsState();
    }

    @Override
    public JsCallback getJsNativeInfoInterface() {
        return delegate.getJsNativeInfoInterface();
    }

    @Override
    public boolean getLoadStatus() {
        return delegate.getLoadStatus();
    }

    @Override
    public List<Message> getStartupMessage() {
        return delegate.getStartupMessage();
    }

    @Override
    public void flushStartupMessages() {
        delegate.flushStartupMessages();
    }

    @Override
    public void notifyViewAppear() {
        delegate.notifyViewAppear();
    }

    @Override
    public void fetchQueue() {
        delegate.fetchQueue();
    }

    @Override
    public void fetchQueueAsync() {
        delegate.fetchQueueAsync();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void send(String data) {
        delegate.send(data);
    }

    @Override
    public void setInjectJsState(boolean injectJs) {
        delegate.setInjectJsState(injectJs);
    }

    @Override
    public void setJsNativeInfoInterface(JsCallback jsCallback) {
        delegate.setJsNativeInfoInterface(jsCallback);

    }

    @Override
    public void setListener(GameIdListener listener) {
        delegate.setListener(listener);

    }

    @Override
    public void setLoadStatus(boolean loadStatus) {
        delegate.setLoadStatus(loadStatus);
    }

    @Override
    public void registerHandler(String handlerName, MessageHandler handler) {
        delegate.registerHandler(handlerName, handler);
    }

    @Override
    public void registerHandler(String handlerName, ResponseCallback callback) {
        delegate.registerHandler(handlerName, callback);
    }

    @Override
    public void unregisterHandler(String handlerName) {
        delegate.unregisterHandler(handlerName);
    }


    @Override
    public void sendToHandler(String handlerName, String data, ResponseCallback callback) {
        delegate.sendToHandler(handlerName, data, callback);

    }

    @Override
    public void sendMessageToJs(Message message) {
        delegate.sendMessageToJs(message);
    }

    @Override
    public void evaluateJs(String script, EvalCallback callback) {

      // evaluateJavascript exists only from API 19 on; on older devices the script is not run and
      // the callback is never called.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    // Receives the platform's result string for the script's value; the callback
                    // must be non-null.
                    callback.onResult(result);
                }
            });
        }
    }

    @Override
    public void registerBroadcast(String channel, MessageHandler messageHandler) {
        delegate.registerBroadcast(channel, messageHandler);
    }

}
