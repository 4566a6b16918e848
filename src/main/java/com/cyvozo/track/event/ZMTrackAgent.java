package com.cyvozo.track.event;

import java.util.HashMap;
import java.util.List;

/**
 * Static entry points for tracking. Every method returns without doing anything while
 * ZMTrackerConfig.sIsInit is false, so calls made before initialisation are dropped, not queued.
 */
public class ZMTrackAgent {
    public static final String SDK_VERSION = "sdk_version";

    // 事件属性
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_NAMESPACE = "event_namespace";
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_VALUE = "event_value";
    public static final String TRACK_ID = "track_id";

    // 页面属性
    public static final String PAGE_ID = "page_id";

    // 媒体属性
    public static final String MEDIA_TIME = "m_time";
    public static final String MEDIA_ROOM_ID = "room_id";
    public static final String MEDIA_ROOM_SESSION_ID = "room_session_id";
    public static final String MEDIA_CHN_NAME = "channel_name";
    public static final String MEDIA_LESSON_UID = "lesson_uid";
    public static final String MEDIA_UID = "media_id";

    // 异常属性
    public static final String LOG_FIELD_LEVEL = "level";
    public static final String LOG_FIELD_MESSAGE = "message";
    public static final String LOG_FIELD_CODE = "code";

    // 异常日志级别
    public static final String TRACK_LOG_LEVEL_INFO = "INFO";
    public static final String TRACK_LOG_LEVEL_WARN = "WARN";
    public static final String TRACK_LOG_LEVEL_ERROR = "ERROR";

    // 用户角色
    public static final String ROLE_USER_PARENT = "parent";
    public static final String ROLE_USER_STUDENT = "student";
    public static final String ROLE_USER_TEACHER = "teacher";
    public static final String ROLE_USER_WATCHER = "watcher";
    public static final String ROLE_USER_OTHER = "other";
    /**
     * Empty string, not null, marks "no role".
     */
    public static final String ROLE_USER_NONE = "";

    // 环境地址标识
    public static final int SERVER_FAT = 0;
    public static final int SERVER_UAT = 1;
    public static final int SERVER_PRD = 2;


    public interface EventForH5Callback {
        /**
         * Receives the number of events taken from an H5 call. It is not called at all when the
         * SDK is not initialised.
         */
        void onResult(int trackSize);
    }
    /*-----------------------正常事件埋点------------------------------*/
    /**
     * Track event
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     */
    public static void onEvent(String category, String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // A null param means the event carries no extra parameters. The last argument false
        // selects normal (not immediate) reporting.
        TrackAction.track(category, eventId, null, false);
    }

    /**
     * Track event immediately
     *
     * @param nameSpace namespace 命名空间/事件类别
     * @param eventId   事件id
     */
    public static void onEventImme(String nameSpace, String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // true asks TrackAction to report at once instead of waiting for the normal batch.
        TrackAction.track(nameSpace, eventId, null, true);
    }

    /**
     * Track event with param
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     */
    public static void onEvent(String category, String eventId, HashMap<String, String> param) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.track(category, eventId, param, false);
    }

    /**
     * Track event with param immediately
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     */
    public static void onEventImme(String category, String eventId, HashMap<String, String> param) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.track(category, eventId, param, true);
    }

    /**
     * 计数型事件
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     * @param value    事件值，只支持int
     */
    public static void onEventValue(String category, String eventId, HashMap<String, String> param, int value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // eventType 0 is the counting kind, as documented on TrackEventQuick.eventType. The int
        // value is widened to long.
        TrackAction.trackEventSingle(null, category, eventId, param, 0, value);
    }

    /**
     * 计数型事件，立即上报
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     * @param value    事件值，只支持int
     */
    public static void onEventValueImme(String category, String eventId, HashMap<String, String> param, int value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // The Quick variant is the immediate-report path for the same counting event.
        TrackAction.trackEventSingleQuick(null, category, eventId, param, 0, value);
    }

    /**
     * 时间段指标事件
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     * @param value    事件值
     */
    public static void onEventTime(String category, String eventId, HashMap<String, String> param, Long value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // eventType 1 is the time-span kind, and value carries the duration.
        TrackAction.trackEventSingle(null, category, eventId, param, 1, value);
    }

    /**
     * 时间段指标事件，立即上报
     *
     * @param category 命名空间/事件类别
     * @param eventId  事件id
     * @param param    参数
     * @param value    事件值
     */
    public static void onEventTimeImme(String category, String eventId, HashMap<String, String> param, Long value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.trackEventSingleQuick(null, category, eventId, param, 1, value);
    }

    /**
     * track event with nameSpace, category and eventId
     *
     * @param nameSpace 命名空间
     * @param category  事件类别
     * @param eventId   事件id
     * @param param     参数
     */
    public static void onEvent(String nameSpace, String category, String eventId, HashMap<String, String> param, boolean isUseSEGICBT) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // isUseSEGICBT only chooses between the immediate and the normal path. The data sent is
        // the same either way.
        if (isUseSEGICBT) {
            // Without an explicit value, a counting event counts as 1.
            TrackAction.trackEventSingleQuick(nameSpace, category, eventId, param, 0, 1L);
        } else {
            TrackAction.trackEventSingle(nameSpace, category, eventId, param, 0, 1L);
        }

    }

    /**
     * track event with nameSpace, category and eventId
     *
     * @param nameSpace 命名空间
     * @param category  事件类别
     * @param eventId   事件id
     * @param param     参数
     * @param value     事件值
     */
    public static void onEventValue(String nameSpace, String category, String eventId, HashMap<String, String> param, int value, boolean isUseSEGICBT) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        if (isUseSEGICBT) {
            TrackAction.trackEventSingleQuick(nameSpace, category, eventId, param, 0, value);
        } else {
            TrackAction.trackEventSingle(nameSpace, category, eventId, param, 0, value);
        }

    }

    /**
     * track event with nameSpace, category and eventId
     *
     * @param nameSpace 命名空间
     * @param category  事件类别
     * @param eventId   事件id
     * @param param     参数
     * @param value     事件值
     */
    public static void onEventTime(String nameSpace, String category, String eventId, HashMap<String, String> param, Long value, boolean isUseSEGICBT) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        if (isUseSEGICBT) {
            TrackAction.trackEventSingleQuick(nameSpace, category, eventId, param, 1, value);
        } else {
            TrackAction.trackEventSingle(nameSpace, category, eventId, param, 1, value);
        }

    }

    /**
     * track event with eventId
     *
     * @param eventId 事件id
     */
    public static void onEvent(String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // Both category and param are passed as null, so only eventId identifies the event.
        TrackAction.track(null, eventId, null, false);
    }

    /**
     * track event with eventId immediately
     *
     * @param eventId 事件id
     */
    public static void onEventImme(String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.track(null, eventId, null, true);
    }

    /**
     * track event with eventId
     *
     * @param eventId 事件id
     * @param param   参数
     */
    public static void onEvent(String eventId, HashMap<String, String> param) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.track(null, eventId, param, false);
    }

    /**
     * track event with eventId immediately
     *
     * @param eventId 事件id
     * @param param   参数
     */
    public static void onEventImme(String eventId, HashMap<String, String> param) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.track(null, eventId, param, true);
    }

    /**
     * 计数型事件
     *
     * @param eventId 事件id
     * @param param   参数
     * @param value   事件值
     */
    public static void onEventValue(String eventId, HashMap<String, String> param, int value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // nameSpace and category are both null here. Only eventId, param and value are sent.
        TrackAction.trackEventSingle(null, null, eventId, param, 0, value);
    }

    /**
     * 计数型事件，立即上报
     *
     * @param eventId 事件id
     * @param param   参数
     * @param value   事件值
     */
    public static void onEventValueImme(String eventId, HashMap<String, String> param, int value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.trackEventSingleQuick(null, null, eventId, param, 0, value);
    }

    /**
     * 时间段指标事件
     *
     * @param eventId 事件id
     * @param param   参数
     * @param value   事件值
     */
    public static void onEventTime(String eventId, HashMap<String, String> param, Long value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.trackEventSingle(null, null, eventId, param, 1, value);
    }

    /**
     * 时间段指标事件，立即上报
     *
     * @param eventId 事件id
     * @param param   参数
     * @param value   事件值
     */
    public static void onEventTimeImme(String eventId, HashMap<String, String> param, Long value) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        TrackAction.trackEventSingleQuick(null, null, eventId, param, 1, value);
    }
    /*-------------------------------正常事件埋点结束------------------------------------*/


    /*-------------------------------跨平台埋点，批量埋点------------------------------------*/
    /**
     * Track event for H5
     *
     * @param paramString H5 事件参数
     */
    public static void onEventForH5(String paramString, EventForH5Callback callback) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }

        // paramString is passed through unparsed, and TrackAction reports the resulting event
        // count through the callback.
        TrackAction.trackEventForH5(paramString, callback);
    }

    /**
     * 批量埋点
     */
    public static void onEventBatch(List<HashMap<String, String>> params, final boolean isQuick) {
        if (!ZMTrackerConfig.sIsInit) return;

        // isQuick selects immediate reporting for the whole batch. The two modes cannot be mixed
        // within one call.
        if (isQuick) {
            TrackAction.trackEventBatchImme(params);
        } else {
            TrackAction.trackEventBatch(params);
        }
    }
    /*-------------------------------跨平台埋点，批量埋点结束------------------------------------*/
}
