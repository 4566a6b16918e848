/*
 * Central tracking engine kept as one shared instance. The chained setters fill the mode, base
 * arguments and URL settings, and init wires in the context, logger, Retrofit, the event store and
 * device info. Device, click, timed and page events are each built as a TrackerEvent stamped with
 * the base arguments and the session id, then written to the store. Until updateSessionId first
 * runs, sessionId stays 0 and events wait in nullSessionList; the next event stored after that
 * flushes them. debugMode should be set before serverPath, because serverPath reads the mode when
 * it is called.
 */
package com.cyvozo.tracker2.am.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.TrackerDeviceInfo;
import com.cyvozo.tracker2.am.base.model.TrackerEvent;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitManager;
import com.cyvozo.tracker2.am.base.model.TrackerStore;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;
import com.cyvozo.tracker2.am.base.model.TrackerURLConfig;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 描述：埋点引擎
 */
@SuppressLint("StaticFieldLeak")
public class ZMTracker {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built object.
     */
    private static volatile ZMTracker instance;
    /**
     * 应用环境信息
     */
    private Context context;
    /**
     * 数据接口配置
     */
    private TrackerURLConfig urlConfig;

    /**
     * deviceId、网络类型等
     */
    private TrackerDeviceInfo device;

    /**
     * 用户Id、app版本号、app_id等基础参数
     */
    private HashMap<String, String> args;

    /**
     * 调试模式
     */
    private DebugMode debugMode = DebugMode.LOG_OFF_DEBUG_OFF;

    /**
     * 会话编号
     */
    private Long sessionId = 0L;
    /**
     * 当前页面信息
     */
    private ZMTrackerPage currentActivityPage;

    /**
     * sessionId为null时，暂时保存事件缓冲区
     */
    private LinkedList<TrackerEvent> nullSessionList = new LinkedList<>();

    /**
     * 数据存储方式
     */
    private TrackerStore store;

    private static Gson gson;


    private ZMTracker() {
        args = new HashMap<>();
        GsonBuilder builder = new GsonBuilder();
        gson = builder.disableHtmlEscaping().create();
    }


    public static ZMTracker getInstance() {
        if (instance == null) {
            synchronized (ZMTracker.class) {
                if (instance == null) {
                    instance = new ZMTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 调试模式
     *
     * @param mode {@link DebugMode}
     * @return ZMTracker
     */
    public ZMTracker debugMode(DebugMode mode) {
        this.debugMode = mode;
        // Returns the shared instance so calls can be chained.
        return instance;
    }

    /**
     * 初始化环境变量
     *
     * @param application {@link Application}
     * @return ZMTracker
     */
    public ZMTracker init(Application application) {
        // A null application stops all setup and returns null instead of the instance.
        if (application == null) {
            Log.e("", " context 没有完成配置！");
            return null;
        }
        this.context = application.getApplicationContext();

        // A null mode is only logged; isTest then treats the run as a test.
        if (debugMode == null) {
            Log.e("", " debugMode 没有完成配置！");
        }
        ZMTrackerLog.init(instance);

        // serverPath has to run before init for this check to pass. A missing path is only logged.
        if (urlConfig == null || TextUtils.isEmpty(urlConfig.getPath())) {
            Log.e("", " serverPath 没有完成配置！");
        }
        // The host comes from the zm.tracker system property with a fixed default. The same value
        // becomes both the debug and the release URL, so getEndPoint returns it in either mode.
        String host = System.getProperty("zm.tracker", "http://tracker-log.example");
        serverHost(host, host);
        // 初始化retrofit
        TrackerRetrofitManager.init(instance);

        // store and device have to be set before any event is tracked. With a null device each
        // track method drops its event. With a null store the insert throws inside the try, and
        // the event is lost after the stack trace.
        this.store = TrackerStoreImpl.init(application);

        device = new TrackerDeviceInfo();
        device.init(application);
        ZMTrackerLog.d("" + "ZMTracker init finish");
        return instance;
    }

    protected DebugMode getDebugMode() {
        return debugMode;
    }

    /**
     * 是否测试环境（开启调试或日志时为 true）
     *
     * @return 是否调试模式
     */
    private boolean isTest() {
        // With no mode set the run counts as a test, so serverPath adds the _test suffix.
        if (debugMode == null) {
            return true;
        }
        return debugMode.isDebug() || debugMode.isLog();
    }

    /**
     * 平台
     */
    public enum ZM_PLATFORM {
        AM,
        APAD
    }

    /**
     * 调试模式
     */
    public enum DebugMode {
        LOG_OFF_DEBUG_OFF(false, false),
        LOG_ON_DEBUG_OFF(true, false),
        LOG_ON_DEBUG_ON(true, true);

        private final boolean log;
        private final boolean debug;

        DebugMode(boolean log, boolean debug) {
            this.log = log;
            this.debug = debug;
        }

        boolean isLog() {
            return log;
        }

        boolean isDebug() {
            return debug;
        }

        @Override
        public String toString() {
            return "DebugMode{" +
                    "log=" + log +
                    ", debug=" + debug +
                    '}';
        }
    }


    /**
     * app基础信息
     *
     * @param platform  {@link ZM_PLATFORM}
     * @param appId     应用id
     * @param appVersion app版本号
     * @param channelId app渠道号
     * @return ZMTracker
     */
    public ZMTracker appInfo(ZM_PLATFORM platform, String appId, String appVersion, String channelId) {
        // These keys are the ones buildEventFromArgs copies into every event, and null or empty
        // values are skipped there. platform.toString() gives the enum name, AM or APAD.
        args.put("app_id", appId);
        args.put("app_version", appVersion);
        args.put("platform", platform.toString());
        args.put("channelId", channelId);
        args.put("$sdk", ZMTrackerAPI.getSDKVersion());

        return instance;
    }


    /**
     * 用户Id
     *
     * @param userId String
     * @return ZMTracker
     */
    protected ZMTracker userId(@NonNull String userId) {
        // user_id goes into events built after this call. Events already stored or buffered keep
        // the value they were built with.
        args.put("user_id", userId);
        return instance;
    }

    /**
     * 服务器路径
     *
     * @param path String
     * @return ZMTracker
     */
    public ZMTracker serverPath(String path) {
        if (urlConfig == null) {
            urlConfig = new TrackerURLConfig();
        }
        // The mode is read at call time. With a logging mode or no mode, path "logs" becomes
        // "logs_test"; with LOG_OFF_DEBUG_OFF it stays "logs". Changing debugMode afterwards does
        // not alter the stored path.
        if (isTest()) {
            urlConfig.setPath(path + "_test");
        } else {
            urlConfig.setPath(path);
        }
        return instance;
    }

    /**
     * 服务器路径
     *
     * @param debugUrl   测试路径
     * @param releaseUrl 线上路径
     * @return ZMTracker
     */
    private ZMTracker serverHost(String debugUrl, String releaseUrl) {
        // Creates the config lazily, as serverPath does, so the two can run in either order
        // without losing each other's settings.
        if (urlConfig == null) {
            urlConfig = new TrackerURLConfig();
        }
        urlConfig.setUrlDebug(debugUrl);
        urlConfig.setUrlRelease(releaseUrl);
        return instance;
    }

    public String getUrl() {
        // Needs urlConfig, which only serverPath or init creates.
        return urlConfig.getPath();
    }

    public String getEndPoint() {
        // Only the log flag decides which URL is used. After init both URLs hold the same host.
        if (isLogOpen()) {
            return urlConfig.getUrlDebug();
        }
        return urlConfig.getUrlRelease();
    }

    public Context getContext() {
        return context;
    }

    public boolean isLogOpen() {
        return debugMode.isLog();
    }

    public boolean isDebug() {
        return debugMode.isDebug();
    }

    /**
     * 会话编号：{@link #sessionId}
     */
    protected void updateSessionId() {
        // The session id is the current time in milliseconds, which makes it non-zero, so from
        // here on events are stored instead of buffered. The device IP is refreshed at the same
        // moment, and a failure there is only printed.
        sessionId = System.currentTimeMillis();
        ZMTrackerLog.d("" + "updateSessionId " + sessionId);
        updateDeviceNetworkOfIP();
    }

    private void updateDeviceNetworkOfIP() {
        try {
            NetworkHelper.updateDeviceNetworkOfIP();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建tracker基础字段
     *
     * @param event           TrackerEvent
     * @param isDeviceTracker boolean
     */
    private void buildEventFromArgs(TrackerEvent event, boolean isDeviceTracker) {
        // Only keys with a non-empty value are copied, and unknown keys are ignored. channelId
        // goes only to device and page events, which pass true, so click and timed events carry no
        // channel.
        for (String key : args.keySet()) {
            String value = args.get(key);

            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (key.equals("user_id")) {//用户id
                event.setUserId(value);
            } else if (key.equals("app_id")) {//应用id:  apad_cl
                event.setAppId(value);
            } else if (key.equals("app_version")) {//应用版本号
                event.setAppVersion(value);
            } else if (key.equals("platform")) {//android,ios
                event.setPlatform(value);
            } else if (isDeviceTracker && key.equals("channelId")) {//app渠道号
                event.setChannelId(value);
            } else if (key.equals("$sdk")) {//$sdk版本号
                event.setSdkVersion(value);
            }
        }
    }

    /**
     * device 事件
     *
     * @param pageId String
     */
    private void trackEventOfDevice(String pageId) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent event = new TrackerEvent();
            // Type 1 marks a device event. The activity observer sends one when the last started
            // activity stops.
            event.setTrackerType(1);
            buildEventFromArgs(event, true);
            //@see #TrackerEvent
            event.setNetworkType(NetworkHelper.networkType(context));
            //networkIP
            event.setNetworkIP(NetworkHelper.getNetworkIP());

            // timeStart is the session id, the millisecond the session began, and timeEnd is now,
            // so the pair spans the foreground session. Before any session both session and start
            // are "0".
            event.setSessionId(getSessionId());
            event.setTimeStart(getSessionId());
            event.setScreenName(pageId);
            event.setTimeEnd("" + System.currentTimeMillis());
            // deviceId deviceModel os_version os_language screen_width  screen_height device_manufacturer device_name
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                event.setOs(device.getConfig().get("$os"));
                event.setOsVersion(device.getConfig().get("$os_version"));
                event.setOsLanguage(device.getConfig().get("$os_language"));
                event.setScreenWidth(device.getConfig().get("$screen_width"));
                event.setScreenHeight(device.getConfig().get("$screen_height"));
                event.setDeviceManufacturer(device.getConfig().get("$device_manufacturer"));
                event.setDeviceModel(device.getConfig().get("$device_model"));
                // While sessionId is 0 the event waits in nullSessionList. Otherwise it is stored
                // first and the waiting events are flushed after it, so older buffered events
                // reach the store after this newer one.
                if (isSessionIdNull()) {
                    nullSessionList.add(event);
                } else {
                    store.insert(event);
                    insertNullSessionIdEvent();
                }
            }

        } catch (Exception e) {
            // Any exception, including one from a null store, is printed and the event is dropped.
            e.printStackTrace();
        }
    }

    /**
     * 用户端交互 点击事件
     *
     * @param eventId   String
     * @param eventPara  String
     */
    private void trackEventClick(String eventId, String eventPara) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent event = new TrackerEvent();
            // Type 2 is shared with timed events. eventType 0 with eventValue 1 marks a single
            // click, while trackEventTime uses eventType 1 and the duration as the value.
            event.setTrackerType(2);
            buildEventFromArgs(event, false);

            //会话编号
            event.setSessionId(getSessionId());

            //event time
            event.setEventTimeStart("" + System.currentTimeMillis());

            //点击事件id
            event.setEventId(eventId);
            //networkIP
            event.setNetworkIP(NetworkHelper.getNetworkIP());
            //点击肆进行枚举
            event.setEventType("0");
            //点击事件次数(点击)
            event.setEventValue("1");
            //参数
            if (!TextUtils.isEmpty(eventPara)) {
                // Null or empty parameters are stored as an empty string rather than left unset.
                event.setEventPara(eventPara);
            } else {
                event.setEventPara("");
            }

            // deviceId deviceModel os_version os_language screen_width  screen_height device_manufacturer device_name
            if (device != null && device.getConfig() != null) {
                // Click, timed and page events take only the device id from the device config. The
                // other device fields travel only with device events.
                event.setDeviceId(device.getConfig().get("$device_id"));
                if (isSessionIdNull()) {
                    nullSessionList.add(event);
                } else {
                    store.insert(event);
                    insertNullSessionIdEvent();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户端交互 时间事件
     *
     * @param eventId   String
     * @param timeModel Long
     */
    private void trackEventTime(String eventId, String eventPara, Long timeModel) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent event = new TrackerEvent();
            // Follows the same flow as trackEventClick but sets eventType 1 and uses timeModel as
            // the value. A null timeModel becomes the text "null".
            event.setTrackerType(2);
            buildEventFromArgs(event, false);

            //event time
            event.setEventTimeStart("" + System.currentTimeMillis());

            //点击事件id
            event.setEventId(eventId);
            //networkIP
            event.setNetworkIP(NetworkHelper.getNetworkIP());

            //会话编号
            event.setSessionId(getSessionId());
            //点击肆进行枚举
            event.setEventType("1");
            //点击事件次数(时间)
            event.setEventValue(""+timeModel);
            //参数
            if (!TextUtils.isEmpty(eventPara)) {
                event.setEventPara(eventPara);
            } else {
                event.setEventPara("");
            }

            // deviceId deviceModel os_version os_language screen_width  screen_height device_manufacturer device_name
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                if (isSessionIdNull()) {
                    nullSessionList.add(event);
                } else {
                    store.insert(event);
                    insertNullSessionIdEvent();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面事件
     *
     * @param page ZMTrackerPage
     */
    private void trackPage(ZMTrackerPage page) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent event = new TrackerEvent();
            // Type 3 is a page event. It gets channelId because buildEventFromArgs is called with
            // true.
            event.setTrackerType(3);
            buildEventFromArgs(event, true);

            event.setPageId(page.id);
            //networkIP
            event.setNetworkIP(NetworkHelper.getNetworkIP());

            event.setPageName(page.name);
            event.setReferPageId(page.referId);
            event.setReferPageName(page.referName);
            event.setSessionId(getSessionId());
            // createAt is the resume time in milliseconds and duration is in whole seconds, as
            // pageEnd sets them.
            event.setTimeStart(page.createAt + "");
            event.setDuration(page.duration + "");
            // deviceId deviceModel os_version os_language screen_width  screen_height device_manufacturer device_name
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                if (isSessionIdNull()) {
                    nullSessionList.add(event);
                } else {
                    store.insert(event);
                    insertNullSessionIdEvent();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存页开始
     *
     * @param page ZMTrackerPage
     */
    public void pageStart(ZMTrackerPage page) {
        if (page == null) {
            return;
        }

        // The page that was current becomes the referrer: if A is current and B starts, B's
        // referId and referName are set to A's. The passed-in page is changed in place, and
        // page.copy() is kept as current for the next pageStart.
        ZMTrackerPage referPage = currentActivityPage;
        if (referPage != null) {
            page.referId = referPage.id;
            page.referName = referPage.name;
        }

        currentActivityPage = page.copy();
    }


    /**
     * 缓存页结束
     *
     * @param page ZMTrackerPage
     */
    public void pageEnd(ZMTrackerPage page) {
        if (page != null) {
            // Duration is whole seconds by integer division: createAt 1000 with now 3500 gives 2.
            // The duration is written onto the caller's page before the copy is tracked, and
            // currentActivityPage is left unchanged.
            page.duration = (System.currentTimeMillis() - page.createAt) / 1000;
            this.trackPage(page.copy());
        }
    }

    /**
     * 上报 tracker event
     *
     * @param eventId   code event is not null and not empty
     * @param eventPara param is nullable
     */
    protected void track(String eventId, HashMap<String, String> eventPara) {
        // A null map is sent as an empty string. Otherwise gson serializes it, so a map holding
        // a=1 becomes {"a":"1"}.
        this.trackEventClick(eventId, eventPara == null ? "" : gson.toJson(eventPara));
    }

    /**
     * 上报 device event
     *
     * @param pageId pageId is not null and not empty
     */
    protected void trackDevice(String pageId) {
        this.trackEventOfDevice(pageId);
    }

    /**
     * 上报时间 tracker event
     *
     * @param eventId   code event is not null and not empty
     * @param param     param is not null and not empty
     * @param timeModel 时间
     */
    protected void track(String eventId, HashMap<String, String> param, Long timeModel) {
        // Unlike the two-argument form, a null param is not mapped to empty. Gson serializes null
        // as the text null, which trackEventTime stores because it is not empty.
        this.trackEventTime(eventId, gson.toJson(param), timeModel);
    }

    /**
     * 上报 tracker event
     *
     * @param eventId code event is not null and not empty
     */
    protected void track(String eventId) {
        this.trackEventClick(eventId,"");
    }

    /**
     * 上报时间 tracker event
     *
     * @param eventId   code event is not null and not empty
     * @param timeModel 时间
     */
    protected void track(String eventId, Long timeModel) {
        this.trackEventTime(eventId,"", timeModel);
    }

    /**
     * 获取sessionId
     *
     * @return sessionId
     */
    private String getSessionId() {
        // Returns "0" before any session has started.
        return sessionId + "";
    }

    /**
     * 是否存在sessionId为null的事件
     *
     * @return boolean
     */
    private boolean isSessionIdNull() {
        // sessionId starts at 0, and only updateSessionId changes it.
        return sessionId == 0l;
    }

    /**
     * 插入sessionId为null的事件
     */
    private void insertNullSessionIdEvent() {
        if (nullSessionList.size() == 0) {
            return;
        }
        // Buffered events get the current session id and a freshly read IP, replacing the "0" and
        // the IP taken when they were built. The buffer is then cleared so each event is stored
        // once.
        for (TrackerEvent event : nullSessionList) {
            event.setSessionId(getSessionId());
            event.setNetworkIP(NetworkHelper.getNetworkIP());
            store.insert(event);
        }
        nullSessionList.clear();
    }
}
