/*
 * Manages tracking sessions by reacting to foreground and background changes. trackLaunch
 * registers the listener and opens the first session. Going to the foreground starts a session,
 * syncs server time, checks the database for pending uploads, refreshes config and notifies APM.
 * Going to the background closes the session with its duration, uploads all stored events and
 * notifies APM. The static helpers forward APM performance data and RPC records to TrackAction.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;

import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.CommonPerformanceBean;
import com.cyvozo.track.event.config.ConfigManager;
import com.cyvozo.track.event.model.ZMTrackerRpc;
import com.cyvozo.track.event.net.ServerTimestampManager;

/**
 * 内部埋点入口：session管理、前后台切换处理及内部事件上报
 */
public class InternalTrack {

    /**
     * Guards sessionStart so the launch call followed by a foreground callback, or repeated
     * callbacks, does not replace the session id; sessionStop clears it.
     */
    private volatile boolean isStarted = false;
    private static final String APM_EVENT_ID_COMMON_PERFORMANCE = "apm_common_performance";
    private AppBackgroundManager.IAppStateChangeListener mStateChangeListener = new AppBackgroundManager.IAppStateChangeListener() {
        @Override
        public void onAppStateChanged(boolean isForeground) {
            if (isForeground) {
                // 切到前台，开始新的session
                sessionStart();
                /**
                 * 获取最新的时间戳
                 */
                ServerTimestampManager.getInstance().syncTimeFromServer();
                /**
                 * 切到前台会检查数据库，检查是否要上传埋点事件
                 */
                DBStore.getInstance().forceSyncDbCountJob();
                /**
                 * 获取最新的服务器配置
                 */
                ConfigManager.updateTrackerConfig();
                /**
                 * 通知APM已切到前台
                 */
                ApmAgent.apmOnForeground();
            } else {
                // session到此结束
                sessionStop();
                /**
                 * 切到后台时上传全部事件
                 */
                DBStore.getInstance().uploadAllEventsAfterToBackground();

                /**
                 * 通知APM已切到后台
                 */
                ApmAgent.apmOnBackground();
            }
        }
    };

    public static int getAndIncrementApmEventIdx() {

        return TrackAction.getAndIncrementApmEventIdx();
    }

    public static void sendLogBack(String logContent, int level) {
        ZMLogan.internalSend(logContent, level);
    }

    private void sessionStart() {
        if (isStarted == false) {
            isStarted = true;

            TrackAction.updateSessionId();
        }
    }

    private void sessionStop() {
        isStarted = false;

        TrackEvent event = new TrackEvent(1);
        // The session id is parsed as a millisecond start time and shifted by the server time
        // difference, e.g. id "1000000" with diff 500 gives start 1000500; a non-numeric id throws
        // NumberFormatException here.
        long start = Long.parseLong(TrackAction.getSessionId()) + ServerTimestampManager.getInstance().getTimeDiff();
        event.setSessionStart(start);
        // Duration in whole seconds, truncated by integer division: client time 1061000 minus
        // start 1000500 is 60500 ms, which becomes 60.
        event.setSessionTime(
                (int) ((ServerTimestampManager.getInstance().getClientTime() - start) / 1000));

        TrackAction.onEventSession(event);
    }

    public static void trackApmCommonPerformance(CommonPerformanceBean bean) {
        String json = null;
        // A serialization failure is only printed and leaves json null, so the event is skipped by
        // the emptiness check below.
        try {
            json = ZMTrackerConfig.getInstance().objToString(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            TrackAction.trackApmEvent(APM_EVENT_ID_COMMON_PERFORMANCE, json);
        }
    }

    public static void trackRpc(ZMTrackerRpc trackerRpc) {
        TrackAction.trackRpcEvent(trackerRpc);
    }


    void trackLaunch() {
        // The listener is registered before the first session starts, so later state changes are
        // handled from launch on.
        AppBackgroundManager.getInstance().setAppStateListener(mStateChangeListener);
        // 内部调用, 启动时记录一次session
        sessionStart();

        TrackAction.onEventDevice();
    }

}
