/*
 * Wraps a WebSocketListener so that each WebSocket callback is forwarded unchanged to the original
 * listener when one is present. ZmWebSocketFactoryWrapper puts this wrapper in front of every
 * listener passed to newWebSocket, and the wrapper keeps the request for later use. setApmSocket
 * attaches an ApmSocketEvent and fills its host and port from that request's URL.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import com.cyvozo.track.event.apm.bean.ApmSocketEvent;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import java.net.URI;

public class ZmWebSocketListenerWrapper extends WebSocketListener {

    private static final String TAG = "ZmWebSocketListenerWrap";

    private WebSocketListener mDelegateListener;
    private ApmSocketEvent mApmSocket;
    private Request mSourceRequest;

    /**
     * URL parsing here only logs. A URL that java.net.URI rejects is printed, and construction
     * still completes.
     */
    public ZmWebSocketListenerWrapper(Request request, WebSocketListener listener) {
        mSourceRequest = request;
        mDelegateListener = listener;
        try {
            String url = request.url().toString();
            URI socketInfo = new URI(url);
            Log.d(TAG, "parseSocketInfo: socketInfo: " + socketInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (mDelegateListener != null) {
            mDelegateListener.onClosed(webSocket, code, reason);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (mDelegateListener != null) {
            mDelegateListener.onClosing(webSocket, code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (mDelegateListener != null) {
            mDelegateListener.onFailure(webSocket, t, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (mDelegateListener != null) {
            mDelegateListener.onMessage(webSocket, text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (mDelegateListener != null) {
            mDelegateListener.onMessage(webSocket, bytes);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (mDelegateListener != null) {
            mDelegateListener.onOpen(webSocket, response);
        }
    }

    /**
     * Must be called after construction for the event to get its host and port; none of the
     * callbacks above touch the event.
     */
    public void setApmSocket(ApmSocketEvent apmSocket) {
        this.mApmSocket = apmSocket;
        parseSocketInfo();
    }

    private void parseSocketInfo() {
        try {
            String url = mSourceRequest.url().toString();
            URI socketInfo = new URI(url);
            Log.d(TAG, "parseSocketInfo: socketInfo: " + socketInfo);
            mApmSocket.setHostIp(socketInfo.getHost());
            mApmSocket.setPort(socketInfo.getPort());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listener is wrapped, without any tracking check, before the delegate factory builds
     * the socket.
     */
    public static class ZmWebSocketFactoryWrapper implements WebSocket.Factory {

        private WebSocket.Factory mDelegateFactory;

        public ZmWebSocketFactoryWrapper(WebSocket.Factory delegateFactory) {
            mDelegateFactory = delegateFactory;
        }

        @Override
        public WebSocket newWebSocket(Request request, WebSocketListener listener) {
            WebSocketListener wrapper = new ZmWebSocketListenerWrapper(request, listener);
            return mDelegateFactory.newWebSocket(request, wrapper);
        }
    }
}
