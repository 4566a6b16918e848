/*
 * Wraps the com.tencent.smtt WebView so it can act as the JavaScript bridge. Every JsBridge call
 * except evaluateJs goes to a JsBridgeImpl that holds the bridge state, while the view itself
 * configures its settings, installs a BridgeWebViewClient and runs scripts for evaluateJs. That
 * client hands page-start, page-finish and URL-loading events back to this view as a JsBridge. The
 * allReady flag lives on the view itself and is only set and read through its two accessors.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.callback.JsCallback;
import com.zenvevio.lib.zml.impl.JsBridge;
import com.zenvevio.lib.zml.impl.JsBridgeImpl;
import com.zenvevio.lib.zml.util.NetworkUtil;

import java.util.List;

public class BridgeWebView extends WebView implements JsBridge {

    /**
     * Built by a field initializer, which runs after the superclass constructor returns and before
     * initWebView, and bound to this view for its whole life.
     */
    private JsBridgeImpl delegate = new JsBridgeImpl(this);

    /**
     * Kept here rather than in the delegate; false until setAllReady(true) is called.
     */
    private boolean allReady;

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    private void initWebView(){
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        // Needed for evaluateJs and for any script the loaded page runs.
        settings.setJavaScriptEnabled(true);
        // Appends the text from NetworkUtil to the engine's default user agent, keeping the
        // original value as the prefix.
        settings.setUserAgentString(getSettings().getUserAgentString() + NetworkUtil.getUserAgent(getContext()));
        // Remote debugging of page content is enabled only when BuildConfig.DEBUG is true and the
        // device runs API 19 or later.
        if (BuildConfig.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Goes through the overridable factory, so a subclass override runs during construction,
        // before the subclass's own fields are set.
        setWebViewClient(createWebViewClient());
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
        // Bridge state is torn down first, while the underlying view is still alive, and then the
        // view itself is destroyed.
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

    /**
     * Subclasses override this to supply a different client; the default client wraps this view.
     */
    protected BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public boolean isAllReady(){
        return allReady;
    }


    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void send(String data) {
        delegate.send(data);
    }

    public void setAllReady(boolean ready){
        this.allReady = ready;
    }

    @Override
    public void setInjectJsState(boolean injectJsState) {
        delegate.setInjectJsState(injectJsState);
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
    public void registerBroadcast(String channel, MessageHandler messageHandler) {
        delegate.registerBroadcast(channel, messageHandler);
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
        // Runs the script in the page and relays the engine's result string to the callback, which
        // must be non-null because it is dereferenced when the result arrives.
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                callback.onResult(result);
            }
        });
    }
}
