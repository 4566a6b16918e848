/*
 * Sends runtime fault reports to a report URL as HTTP requests: connect, login and heartbeat
 * timeouts on the IM link or a chat room link, plus packet decode errors. Each public method first
 * checks `enabled`. It then finds the server value, which is the IM server from `ServerConfig` or
 * the room token from `ChatRoomInteract`. A shared private helper copies the base fields, adds the
 * event fields and passes the map to `sendReport`. `sendReport` checks the network, dispatches
 * through `ReportSender` and logs the result in a callback.
 */
package com.netease.nimlib;

import android.text.TextUtils;

import com.netease.nimlib.env.SdkInfo;
import com.netease.nimlib.link.config.ServerConfig;
import com.netease.nimlib.logger.NimLogger;
import com.netease.nimlib.report.http.request.ReportRequestBuilder;
import com.netease.nimlib.report.http.sender.ReportSender;
import com.netease.nimlib.report.http.sender.ReportSender.ReportCallback;
import com.netease.nimlib.service.interact.ChatRoomInteract;
import com.netease.nimlib.service.interact.InteractRegistry;
import com.netease.nimlib.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常日志上报管理类
 */

public final class NimRuntimeReporter {

    /**
     * Read once when the singleton is built; every request built in `sendReport` targets this URL.
     */
    private final String reportServer = SdkInfo.getReportUrl();

    /**
     * Fixed at construction; when false, every public and private report method returns before
     * building any parameters.
     */
    private final boolean enabled;

    private NimRuntimeReporter() {
        // A null or empty report URL turns off all reporting for the life of the process.
        enabled = !TextUtils.isEmpty(reportServer);

        ReportSender reportSender = ReportSender.getInstance();
        // Runs inside the singleton constructor, so the sender is initialised before the first
        // `getInstance()` caller can send anything.
        reportSender.init(SdkContext.getContext());
    }

    public static NimRuntimeReporter getInstance() {
        // The holder class is only initialised on the first call here, and JVM class
        // initialisation makes the single construction thread-safe.
        return SingletonHolder.instance;
    }

    /**
     * 上报IM长连接通道链接超时异常
     */
    public final void reportImConnectTimeout() {
        if (!enabled) {
            return;
        }

        reportConnectTimeout("im", ServerConfig.getInstance().getImServer(), null);
    }

    /**
     * 上报IM长连接登录超时异常
     */
    public final void reportImLoginTimeout() {
        if (!enabled) {
            return;
        }

        reportLoginTimeout("im", ServerConfig.getInstance().getImServer(), null);
    }

    /**
     * 上报IM长连接心跳超时异常
     */
    public final void reportImPingTimeout() {
        if (!enabled) {
            return;
        }

        reportPingTimeout("im", ServerConfig.getInstance().getImServer(), null);
    }

    /**
     * 上报聊天室链接通道链接超时异常
     */
    public final void reportChatRoomConnectTimeout(String roomId) {
        if (!enabled) {
            return;
        }

        // The chat room module may not be registered; in that case the report is dropped quietly.
        ChatRoomInteract chatRoomInteract = (ChatRoomInteract) InteractRegistry.getInstance().getInteract(ChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }

        // The room token fills the `server` field. An empty token makes `reportConnectTimeout`
        // skip the report.
        reportConnectTimeout("chatroom", chatRoomInteract.getRoomToken(roomId), roomId);
    }

    /**
     * 上报聊天室登录超时异常
     */
    public final void reportChatRoomLoginTimeout(String roomId) {
        if (!enabled) {
            return;
        }

        ChatRoomInteract chatRoomInteract = (ChatRoomInteract) InteractRegistry.getInstance().getInteract(ChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }

        reportLoginTimeout("chatroom", chatRoomInteract.getRoomToken(roomId), roomId);
    }

    /**
     * 上报聊天室心跳超时异常
     */
    public final void reportChatRoomPingTimeout(String roomId) {
        if (!enabled) {
            return;
        }

        ChatRoomInteract chatRoomInteract = (ChatRoomInteract) InteractRegistry.getInstance().getInteract(ChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }

        reportPingTimeout("chatroom", chatRoomInteract.getRoomToken(roomId), roomId);
    }

    /**
     * 上报协议解析错误
     */
    public final void reportPacketError(int sid, int cid, String error) {
        if (!enabled) {
            return;
        }

        Map<String, String> params = buildBaseParams();
        params.put("event", "packet_error");
        // Zero is treated as "not known" and left out. For example, `reportPacketError(0, 5, "")`
        // sends only the base fields, `event=packet_error` and `cid=5`.
        if (sid != 0) {
            params.put("sid", String.valueOf(sid));
        }

        if (cid != 0) {
            params.put("cid", String.valueOf(cid));
        }

        if (!TextUtils.isEmpty(error)) {
            params.put("desc", error);
        }

        // The action text only appears in the log line written by the callback; it is never sent.
        sendReport(params, " connection decode error");
    }

    private void reportConnectTimeout(String type, String server, String roomId) {
        if (!enabled) {
            return;
        }

        // With no server value there is nothing useful to report, so the event is dropped without
        // logging.
        if (TextUtils.isEmpty(server)) {
            return;
        }

        Map<String, String> params = buildBaseParams();
        params.put("event", "connect_timeout");
        params.put("type", type);
        params.put("server", server);
        // IM reports pass a null room, so `room` appears only in chat room reports.
        if (!TextUtils.isEmpty(roomId)) {
            params.put("room", roomId);
        }

        sendReport(params, type + " connection timeout");
    }

    private void reportLoginTimeout(String type, String server, String roomId) {
        if (!enabled) {
            return;
        }

        // Same rule as the connect timeout: an empty server means no report.
        if (TextUtils.isEmpty(server)) {
            return;
        }

        Map<String, String> params = buildBaseParams();
        params.put("event", "login_timeout");
        params.put("type", type);
        params.put("server", server);
        if (!TextUtils.isEmpty(roomId)) {
            params.put("room", roomId);
        }

        sendReport(params, type + " login timeout");
    }

    private void reportPingTimeout(String type, String server, String roomId) {
        if (!enabled) {
            return;
        }

        // Same rule as the other timeouts: an empty server means no report.
        if (TextUtils.isEmpty(server)) {
            return;
        }

        Map<String, String> params = buildBaseParams();
        params.put("event", "ping_timeout");
        params.put("type", type);
        params.put("server", server);
        if (!TextUtils.isEmpty(roomId)) {
            params.put("room", roomId);
        }

        sendReport(params, type + " heart beat timeout");
    }

    private void sendReport(Map<String, String> params, final String action) {
        // Reports are not queued; one raised while offline is lost after this warning.
        if (!NetworkUtils.isNetworkAvailable(SdkContext.getContext())) {
            NimLogger.warn("unable to report nim runtime exception, as network is unavailable!");
            return;
        }

        ReportSender reportSender = ReportSender.getInstance();
        reportSender.send(ReportRequestBuilder.build(reportServer, params),
                new ReportCallback() {
                    @Override
                    public void onResult(int requestCode, Throwable throwable) {
                        // Only HTTP 200 counts as success. Any other code logs the code and the
                        // throwable's message, or "null" when there is no throwable.
                        NimLogger.info("report " + action + " " +
                                (requestCode == 200 ? "success!" : ("failed, code=" + requestCode + ", e=" + (throwable == null ? null : throwable.getMessage()))));
                    }
                });
    }

    private static Map<String, String> buildBaseParams() {
        // A fresh map per report keeps event-specific fields from carrying over between reports.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", SdkContext.getAppKey());
        params.put("uid", SdkContext.getUid());
        // The platform tag is constant. The app key, user id and session are read from
        // `SdkContext` at the time of each report.
        params.put("os", "aos");
        params.put("session", SdkContext.getSession());

        return params;
    }

    private static final class SingletonHolder {
        /**
         * Built on first access to the holder, which happens only through `getInstance()`.
         */
        private static final NimRuntimeReporter instance = new NimRuntimeReporter();
    }
}
