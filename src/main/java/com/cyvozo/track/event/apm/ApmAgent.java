package com.cyvozo.track.event.apm;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.bean.ApmCommonInfo;
import com.cyvozo.track.event.apm.bean.ApmConfigBean;

/**
 * APM entry. Its switches come from the Apollo config, fetched each time the app comes to the
 * foreground; until one arrives nothing is tracked. Network and socket events that pass the
 * switches and the sample rate (percent) are handed to ApmRepository, which caches, stores and sends
 * them.
 */
public class ApmAgent {

    private static final String APM_APOLLO_NAMESPACE = "inf-apm-android.json";
    private static volatile ApmConfigBean sApmConfig;
    private static ApmRepository sRepository;

    public static ApmConfigBean getApmConfig() {
        return sApmConfig;
    }

    public static void apmOnForeground() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ZMTrackerConfig config = ZMTrackerConfig.getInstance();
                ApmConfigBean bean = ApolloManager.requestApolloConfig(ApmConfigBean.class, config.getOkHttpClient(),
                        config.trackServerType(), APM_APOLLO_NAMESPACE, "1.0", config.trackDeviceId());
                if (bean != null) {
                    sApmConfig = bean;
                }
                if (isApmEnabled(sApmConfig)) {
                    PerformanceManager.getInstance().autoStartMonitor();
                }
            }
        });
    }

    /** Stops the monitors and moves the cached events to the table, to be sent later. */
    public static void apmOnBackground() {
        PerformanceManager.getInstance().autoStopMonitor();
        if (sRepository != null) {
            sRepository.forceFlushApmEventsCache();
        }
    }

    /** The tracker's own uploads are never tracked. */
    public static boolean needTrackedNetwork(String url) {
        String server = ZMTrackerConfig.getInstance().serverUrl();
        return (server == null || !url.startsWith(server)) && needTrackedWebSocket();
    }

    public static boolean needTrackedWebSocket() {
        ApmConfigBean config = sApmConfig;
        return isApmEnabled(config) && config.getHttpSocketEnable() == 1 && Math.random() * 100 < config.getSampleRate();
    }

    public static void trackApmEvent(ApmCommonInfo info) {
        ApmConfigBean config = sApmConfig;
        if (!isApmEnabled(config) || config.getUploadEnable() != 1) {
            return;
        }
        ApmEvent event = new ApmEvent();
        event.setJsonData(ZMTrackerConfig.getInstance().objToString(info));
        event.setTimeStamp(info.getTimeStamp());
        event.setCounter(info.getCounter());
        event.setTrackType(info.getTrackType());
        repository().cacheApmEvent(event);
    }

    private static boolean isApmEnabled(ApmConfigBean config) {
        return config != null && config.getApmEnable() == 1;
    }

    private static synchronized ApmRepository repository() {
        if (sRepository == null) {
            sRepository = new ApmRepository();
        }
        return sRepository;
    }
}
