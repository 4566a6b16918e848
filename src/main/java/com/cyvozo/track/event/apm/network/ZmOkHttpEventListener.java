/*
 * Wraps another OkHttp EventListener so that each lifecycle callback is first forwarded to the
 * wrapped listener and then used to fill one ApmNetworkEvent with timings, request details, byte
 * counts and a status or error code. FactoryWrapper decides per call, from the request URL,
 * whether to install this wrapper at all. Timestamps stored by start callbacks (call, DNS, TLS,
 * request headers) are read back by the matching later callbacks, so the event object carries
 * state across the callbacks of one call. callEnd or callFailed closes the record:
 * handleCallResult derives the total and remaining times, maps any exception to a code and hands
 * the event to ApmAgent.
 */
package com.cyvozo.track.event.apm.network;

import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmNetworkEvent;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

public class ZmOkHttpEventListener extends EventListener {

    private static final String TAG = "ZmOkHttpEventListener";

    /**
     * Every callback calls this without a null check, so the factory must supply a non-null
     * listener. Forwarding happens before any recording, so the wrapped listener runs the same way
     * whether or not tracking succeeds.
     */
    private EventListener mDelegateEventListener;
    /**
     * One event per listener instance, and FactoryWrapper creates a new listener for each tracked
     * call. Every recording step is skipped while this is null, which setApmNetwork can cause.
     */
    private ApmNetworkEvent mApmNetwork;

    public ZmOkHttpEventListener(EventListener delegateEventListener) {
        mDelegateEventListener = delegateEventListener;
        // APM
        mApmNetwork = new ApmNetworkEvent();
    }

    /**
     * Runs once the call ends or fails. Worked example: callStart at 1000 ms and dnsStart at 1020
     * give a queue time of 20. requestHeadersStart at 1100 and responseBodyStart at 1250 give a
     * first packet time of 150. An end at 1400 then gives a duration of 400 and a remaining time
     * of 400 - 20 - 150 = 230.
     */
    private void handleCallResult(Call call, IOException ioException) {
        try {
            if (mApmNetwork == null) {
                ZLog.d(TAG, "handleCallResult: mApmNetwork is null.");
                return;
            }
            int callDuration;
            callDuration = (int) (System.currentTimeMillis() - mApmNetwork.getCallStart());
            mApmNetwork.setDuration(callDuration);
            // Only dnsStart writes the queue time and only responseBodyStart writes the first
            // packet time, so when either callback does not fire, this subtraction uses whatever
            // value the event already held.
            mApmNetwork.setRemainPackageTime(mApmNetwork.getDuration() - mApmNetwork.getLocalQueueTime() - mApmNetwork.getFirstPacketTime());
            // A failure overwrites any HTTP status code that responseHeadersEnd already stored.
            if (ioException!= null){
                setErrorCodeFromException(mApmNetwork, ioException);
            }
            trackApmNetWorkEvent();
        } catch (Throwable throwable) {
            ZLog.d(TAG, "handleCallResult: " + throwable.toString());
        }
    }

    /**
     * Returns true only for a SocketException whose message contains the peer-reset text. A null
     * exception returns false, and a null message throws inside the try and is also reported as
     * false.
     */
    public static boolean isSocketECONNRESET(Exception ex) {
        if (ex == null) {
            return false;
        }
        try {
            if (ex instanceof SocketException && ex.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks run in priority order and the first match wins: the connection-reset message, then
     * the missing-file message on any IOException, then the exception class, and otherwise -1. For
     * example, a SocketException carrying the reset text gets 411, while a plain SocketException
     * with another message matches none of the classes below and gets -1. The full exception text
     * is kept as the error message in every case.
     */
    public static void setErrorCodeFromException(ApmNetworkEvent apmNetworkEvent, Exception exception) {
        apmNetworkEvent.setErrorMessage(exception.toString());
        //连接reset
        if (exception instanceof IOException && isSocketECONNRESET(exception)){
            apmNetworkEvent.setHttpStatusCode(411);
            return;
        }
        //android抛IOException异常ftruncate failed: ENOENT (No such file or directory)的情况
        if (exception instanceof IOException){
            String message = exception.getMessage();
            // An IOException may have a null message, so it is checked before calling contains.
            if (message != null && (message.contains("ftruncate failed: ENOENT (No such file or directory)"))) {
                apmNetworkEvent.setHttpStatusCode(517);
                return;
            }
        }

        // None of these exception classes extends another, so reordering this chain does not
        // change the result.
        if (exception instanceof UnknownHostException) {
            apmNetworkEvent.setHttpStatusCode(901);
        }
        else if (exception instanceof SocketTimeoutException) {
            apmNetworkEvent.setHttpStatusCode(903);
        }
        else if (exception instanceof ConnectException) {
            apmNetworkEvent.setHttpStatusCode(902);
        }
        else if (exception instanceof MalformedURLException) {
            apmNetworkEvent.setHttpStatusCode(900);
        }
        else if (exception instanceof SSLException) {
            apmNetworkEvent.setHttpStatusCode(908);
        }
        else{
            apmNetworkEvent.setHttpStatusCode(-1);
        }
    }

    /**
     * The only place the event leaves this class; it is called only from handleCallResult.
     */
    private void trackApmNetWorkEvent() {
        if (mApmNetwork != null) {
            Log.d(TAG, "trackApmNetWorkEvent: ApmNetworkEvent: " + mApmNetwork);
            ApmAgent.trackApmEvent(mApmNetwork);
        }
    }

    @Override
    public void callEnd(Call call) {
        mDelegateEventListener.callEnd(call);
        ZLog.d(TAG, "callEnd: ");
        // A null exception skips code mapping, so the status code set by responseHeadersEnd stays
        // in the record.
        handleCallResult(call, null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        mDelegateEventListener.callFailed(call, ioe);
        ZLog.d(TAG, "callFailed: " + ioe.toString());
        handleCallResult(call, ioe);
    }

    @Override
    public void callStart(final Call call) {
        mDelegateEventListener.callStart(call);
        ZLog.d(TAG, "callStart: caaId = ");
        try {
            if (mApmNetwork != null){
                // 初始化网络Apm数据采集对象
                mApmNetwork.setCallStart(System.currentTimeMillis());
                Request httpRequest = call.request();
                mApmNetwork.setMethod(httpRequest.method());
                // Derived from isHttps, so only the two values http and https are recorded.
                mApmNetwork.setProtocol(httpRequest.isHttps() ? "https" : "http");
                String url = httpRequest.url().toString();
                mApmNetwork.setUrl(url);
                mApmNetwork.setHttpLibType("okhttp");
            }
        } catch (Throwable e) {
            ZLog.d(TAG, "callStart: " + e.toString());
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        mDelegateEventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
        ZLog.d(TAG, "connectEnd: inetSocketAddress = " + inetSocketAddress);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        mDelegateEventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        ZLog.d(TAG, "connectFailed: ");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        mDelegateEventListener.connectStart(call, inetSocketAddress, proxy);
        ZLog.d(TAG, "connectStart: inetSocketAddress = " + inetSocketAddress);
        // getAddress is null for an unresolved address, and the host name is logged in its place.
        Log.d(TAG, "connectStart: address = " + (inetSocketAddress.getAddress() != null ? inetSocketAddress.getAddress().getHostAddress() : inetSocketAddress.getHostName()));
        Log.d(TAG, "connectStart: port = " + inetSocketAddress.getPort());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        mDelegateEventListener.connectionAcquired(call, connection);
        ZLog.d(TAG, "connectionAcquired: connection = " + connection.socket());
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        mDelegateEventListener.connectionReleased(call, connection);
        ZLog.d(TAG, "connectionReleased: socket = " + connection.socket());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        mDelegateEventListener.dnsEnd(call, domainName, inetAddressList);
        ZLog.d(TAG, "dnsEnd: ");
        if (mApmNetwork != null) {
            // Relies on dnsStart of the same call having stored the DNS start time.
            int dnsLookUp = (int) (System.currentTimeMillis() - mApmNetwork.getDnsStart());
            mApmNetwork.setDnsTime(dnsLookUp);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mDelegateEventListener.dnsStart(call, domainName);
        ZLog.d(TAG, "dnsStart: ");
        if (mApmNetwork != null) {
            // The time from callStart until the DNS lookup begins is stored as the local queue
            // time.
            mApmNetwork.setLocalQueueTime((int) (System.currentTimeMillis() - mApmNetwork.getCallStart()));
            mApmNetwork.setDnsStart(System.currentTimeMillis());
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        mDelegateEventListener.requestBodyEnd(call, byteCount);
        ZLog.d(TAG, "requestBodyEnd: byteCount = " + byteCount);
        if (mApmNetwork != null) {
            mApmNetwork.setBytesSent(byteCount);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        mDelegateEventListener.requestBodyStart(call);
        ZLog.d(TAG, "requestBodyStart: ");
    }

    @Override
    public void requestHeadersEnd(Call call, Request httpRequest) {
        mDelegateEventListener.requestHeadersEnd(call, httpRequest);
        ZLog.d(TAG, "requestHeadersEnd: ");
        if (mApmNetwork != null) {
            try {
                Headers headers = httpRequest.headers();
                //输出Http Header
                int size = headers.size();
                ZLog.d(TAG, "requestHeadersStart: count = " + size);
                for (int i = 0; i < size; i++) {
                    String name = headers.name(i);
                    ZLog.d(TAG, "requestHeadersStart: name = " + name);
                    // Header names are compared case-insensitively. If the header appears more
                    // than once, the last non-empty value wins, and an empty value never replaces
                    // an earlier one.
                    if ("Search-Tag".equalsIgnoreCase(name)) {
                        String seqId = headers.value(i);
                        ZLog.d(TAG, "requestHeadersStart: value = " + seqId);
                        if (!TextUtils.isEmpty(seqId)) {
                            mApmNetwork.setSearchTag(seqId);
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        mDelegateEventListener.requestHeadersStart(call);
        ZLog.d(TAG, "requestHeadersStart: ");
        if (mApmNetwork != null) {
            // Start point for the first packet time measured in responseBodyStart. That time
            // therefore spans from sending the request headers until the response body begins.
            mApmNetwork.setFirstPackageStart(System.currentTimeMillis());
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        mDelegateEventListener.responseBodyEnd(call, byteCount);
        ZLog.d(TAG, "responseBodyEnd: byteCount = " + byteCount);
        if (mApmNetwork != null) {
            mApmNetwork.setBytesReceived(byteCount);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        mDelegateEventListener.responseBodyStart(call);
        ZLog.d(TAG, "responseBodyStart: ");
        if (mApmNetwork != null) {
            // For example, headers started at 1100 and a body starting at 1250 give 150.
            int packageDownloadTime = (int) (System.currentTimeMillis() - mApmNetwork.getFirstPackageStart());
            mApmNetwork.setFirstPacketTime(packageDownloadTime);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response httpResponse) {
        mDelegateEventListener.responseHeadersEnd(call, httpResponse);
        ZLog.d(TAG, "responseHeadersEnd: response.code = " + httpResponse.code());
        if (mApmNetwork != null) {
            // If callFailed follows, it replaces this value with a mapped error code.
            mApmNetwork.setHttpStatusCode(httpResponse.code());
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        mDelegateEventListener.responseHeadersStart(call);
        ZLog.d(TAG, "responseHeadersStart: ");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        mDelegateEventListener.secureConnectEnd(call, handshake);
        ZLog.d(TAG, "secureConnectEnd: ");
        if (mApmNetwork != null) {
            // Pairs with secureConnectStart. Calls over plain HTTP do not reach this callback, so
            // their SSL time is left as it was.
            int secureConnect = (int) (System.currentTimeMillis() - mApmNetwork.getSslStart());
            mApmNetwork.setSslTime(secureConnect);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        mDelegateEventListener.secureConnectStart(call);
        ZLog.d(TAG, "secureConnectStart: ");
        if (mApmNetwork != null) {
            mApmNetwork.setSslStart(System.currentTimeMillis());
        }
    }

    /**
     * Replaces the event created in the constructor; passing null turns every recording step into
     * a no-op.
     */
    public void setApmNetwork(ApmNetworkEvent apmNetwork) {
        this.mApmNetwork = apmNetwork;
    }

    /**
     * Installed as the client's EventListener factory, so each call gets either a tracking wrapper
     * or the original listener.
     */
    public static class FactoryWrapper implements Factory {

        private EventListener.Factory mDelegateFactory;

        public FactoryWrapper(Factory delegateFactory) {
            mDelegateFactory = delegateFactory;
        }

        @Override
        public EventListener create(Call call) {
            // The delegate listener is created for every call, tracked or not, so the wrapped
            // factory sees all calls.
            EventListener delegateListener = mDelegateFactory.create(call);
            try {
                // If the URL check throws, the call falls through to the untracked delegate.
                if (ApmAgent.needTrackedNetwork(call.request().url().toString()) ) {
                    return new ZmOkHttpEventListener(delegateListener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return delegateListener;
        }
    }
}
