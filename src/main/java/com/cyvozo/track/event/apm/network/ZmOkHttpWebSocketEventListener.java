/*
 * Records WebSocket handshake calls as ApmSocketEvents without wrapping another listener; each
 * override first calls the base EventListener method. callStart creates an event only when the
 * request carries all four handshake headers and ApmAgent allows WebSocket tracking. A non-null
 * event is the flag that every later callback checks. While the event exists,
 * trackApmSocketEventName and trackWebSocketEventError can publish it several times. callEnd or
 * callFailed publishes it a last time with the duration and then drops it, so later calls do
 * nothing.
 */
package com.cyvozo.track.event.apm.network;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmSocketEvent;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Request;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Set;

/**
 * WebSocket Apm 事件监听
 */
public class ZmOkHttpWebSocketEventListener extends EventListener {

    private static final String TAG = "ZWebSocketEventListener";

    private ApmSocketEvent mApmSocket;
    /**
     * Wall-clock start of the current call, read by handleCallResult for the duration.
     */
    private long mCallStart;

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        if (mApmSocket != null){
            ZLog.d(TAG, "callEnd: ");
            handleCallResult(call, null);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (mApmSocket != null){
            ZLog.d(TAG, "callFailed: " + ioe.toString());
            handleCallResult(call, ioe);
        }
    }

    private void handleCallResult(Call call, IOException ioException) {
        try {
            if (mApmSocket == null){
                ZLog.d(TAG, "handleCallResult: mApmSocket is null.");
                return;
            }
            // Clearing first keeps the name and error code from an earlier trackApmSocketEventName
            // or trackWebSocketEventError call out of the final record. For a failure, only the
            // message is set again.
            clearApmSocketEventNameAndErrorInfo();
            int duration = (int) (System.currentTimeMillis() - mCallStart);
            mApmSocket.setDuration(duration);
            if (ioException != null){
                mApmSocket.setErrorMessage(ioException.toString());
            }
            trackApmSocketEvent();
        } catch (Throwable throwable) {
            ZLog.d(TAG, "handleCallResult: " + throwable.toString());
        } finally {
            // Placed in finally so the event is dropped even when tracking throws. After that,
            // callEnd and callFailed skip their work and the public track methods become no-ops.
            mApmSocket = null;
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        try {
            // A qualifying start creates a new event each time, replacing any event that has not
            // yet ended.
            if (isWebSocket(call) && ApmAgent.needTrackedWebSocket()) {
                mApmSocket = new ApmSocketEvent();
                mCallStart = System.currentTimeMillis();
                ZLog.d(TAG, "callStart: ");
            }
        } catch (Throwable e) {
            ZLog.d(TAG, "callStart: " + e.toString());
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        if (mApmSocket != null){
            ZLog.d(TAG, "connectEnd: inetSocketAddress = " + inetSocketAddress);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if (mApmSocket != null){
            ZLog.d(TAG, "connectFailed: ");
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        try {
            if (mApmSocket != null){
                ZLog.d(TAG, "connectStart: inetSocketAddress = " + inetSocketAddress);
                mApmSocket.setHostName(inetSocketAddress.getHostName());
                // getAddress is null for an unresolved address. In that case the IP stays null
                // while the host name is still recorded.
                mApmSocket.setHostIp(inetSocketAddress.getAddress() != null ? inetSocketAddress.getAddress().getHostAddress() : null);
                mApmSocket.setPort(inetSocketAddress.getPort());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Header names and values are compared with equals, so case matters. For example, a request
     * sending Connection: upgrade in lower case is not treated as a WebSocket. All four flags must
     * be true.
     */
    private boolean isWebSocket(Call call) {
        if (call == null) {
            return false;
        }
        Request request = call.request();
        boolean hasConnection = false;
        boolean hasUpgrade = false;
        boolean hasSecWebSocketKey = false;
        boolean hasSecWebSocketVersion = false;
        Set<String> strings = request.headers().names();
        for (String header : strings) {
            if ("Connection".equals(header) && "Upgrade".equals(request.header(header))) {
                hasConnection = true;
            }
            else if ("Upgrade".equals(header) && "websocket".equals(request.header(header))) {
                hasUpgrade = true;
            }
            else if ("Sec-WebSocket-Key".equals(header)) {
                hasSecWebSocketKey = true;
            }
            else if ("Sec-WebSocket-Version".equals(header)) {
                hasSecWebSocketVersion = true;
            }
        }
        return hasConnection && hasUpgrade && hasSecWebSocketKey && hasSecWebSocketVersion;
    }

    private void trackApmSocketEvent() {
        if (mApmSocket != null) {
            ZLog.d(TAG, "trackApmNetWorkEvent: " + mApmSocket);
            ApmAgent.trackApmEvent(mApmSocket);
        }
    }

    private void clearApmSocketEventNameAndErrorInfo(){
        if (mApmSocket != null){
            mApmSocket.setEventName("");
            mApmSocket.setErrorCode(0);
            mApmSocket.setErrorMessage("");
        }
    }

    /**
     * Publishes the current event under the given name. The name stays set until handleCallResult
     * clears it.
     */
    public void trackApmSocketEventName(String socketEventName){
        if (mApmSocket != null){
            mApmSocket.setEventName(socketEventName);
            trackApmSocketEvent();
        }
    }

    /**
     * Sets the code and message on the same event object. They stay on it for later publications
     * until the final clear.
     */
    public void trackWebSocketEventError(int errorCode, String errorMsg){
        if (mApmSocket != null){
            mApmSocket.setErrorCode(errorCode);
            mApmSocket.setErrorMessage(errorMsg);
            trackApmSocketEvent();
        }
    }
}
