/*
 * Public calls build a TrackEvent (normal path) or TrackEventQuick (immediate path), fill its
 * fields, serialize any parameter map with ZMTrackerConfig.objToString and hand the result to
 * DBStore. Page tracking relies on call order: trackPageEnter stores the page, its enter time and
 * a UUID, and a later trackPageExit of that same object reports the time spent. Shared state lives
 * in static volatile fields and atomic counters, so any thread may call in.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;

import com.cyvozo.track.event.model.ZMTrackerPage;
import com.cyvozo.track.event.model.ZMTrackerRpc;
import com.cyvozo.track.event.net.ServerTimestampManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the tracker's events and hands them to DBStore: normal events through its cache and table,
 * immediate ("Imme"/quick) events straight to the server. Holds the session id (the client time at
 * session start), the per-session event counter, the APM counter and the current page.
 */
class TrackAction {

    /**
     * Counts events within the current session; updateSessionId resets it to 0, so the first
     * addAndGetSessionEventIdx after a new session returns 1.
     */
    private static final AtomicInteger sSessionEventIdx = new AtomicInteger(0);
    /**
     * Never reset here; getAndIncrementApmEventIdx hands out 0 first, then 1, 2 and so on.
     */
    private static final AtomicInteger sApmEventIdx = new AtomicInteger(0);
    /**
     * Starts as the wall-clock time at class load, until updateSessionId replaces it with the
     * ServerTimestampManager client time.
     */
    private static volatile String sSessionId = String.valueOf(System.currentTimeMillis());
    private static volatile ZMTrackerPage sCurrentPage;
    private static volatile ZMTrackerPage sReferPage;
    /**
     * Empty until the first trackPageEnter.
     */
    private static volatile String sCurrentPageUUID = "";
    /**
     * Client time of the last trackPageEnter; trackPage subtracts it to get the time spent on the
     * current page.
     */
    private static volatile long sPageEnterTime;

    static int addAndGetSessionEventIdx() {
        return sSessionEventIdx.incrementAndGet();
    }

    /**
     * Reads without incrementing, so it gives the index of the last event handed out, or 0 if none
     * since the session began.
     */
    static int getCounter() {
        return sSessionEventIdx.get();
    }

    static int getAndIncrementApmEventIdx() {
        return sApmEventIdx.getAndIncrement();
    }

    static String getSessionId() {
        return sSessionId;
    }

    /** A new session: its id is the client time now, and its event counter starts again at 0. */
    static void updateSessionId() {
        sSessionId = String.valueOf(ServerTimestampManager.getInstance().getClientTime());
        sSessionEventIdx.set(0);
    }

    static String currentPageId() {
        ZMTrackerPage page = sCurrentPage;
        // Before any page is entered the id is an empty string, never null.
        return page == null ? "" : page.id;
    }

    static String currentPageUUID() {
        return sCurrentPageUUID;
    }

    /** The launch event, carrying the device description gathered at init. */
    static void onEventDevice() {
        TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_LAUNCH);
        event.setSdkVersion(ZMTrackerConst.SDK_VERSION_VALUE);
        event.setOs(ZMTrackerConst.commonArgs.get(ZMTrackerConst.OS));
        event.setOsVersion(ZMTrackerConst.commonArgs.get(ZMTrackerConst.OS_VERSION));
        event.setOsLanguage(ZMTrackerConst.commonArgs.get(ZMTrackerConst.OS_LANGUAGE));
        event.setDeviceManufacturer(ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_MANUFACTURER));
        event.setDeviceModel(ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_MODEL));
        // Screen sizes are stored as strings; toLong turns a missing or non-numeric value into 0
        // before the int cast.
        event.setScreenWidth((int) toLong(ZMTrackerConst.commonArgs.get(ZMTrackerConst.SCREEN_WIDTH)));
        event.setScreenHeight((int) toLong(ZMTrackerConst.commonArgs.get(ZMTrackerConst.SCREEN_HEIGHT)));
        DBStore.getInstance().cacheNormalEvents(event);
    }

    static void onEventSession(TrackEvent event) {
        DBStore.getInstance().cacheNormalEvents(event);
    }

    /**
     * The imme flag only chooses the path: both send event type EVENT with value 1 and no
     * category.
     */
    static void track(String nameSpace, String eventId, HashMap<String, String> param, boolean imme) {
        if (imme) {
            trackEventSingleQuick(nameSpace, null, eventId, param, ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE, 1L);
        } else {
            trackEventSingle(nameSpace, null, eventId, param, ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE, 1L);
        }
    }

    static void trackEventSingle(String nameSpace, String category, String eventId, HashMap<String, String> param,
                                 int eventType, long value) {
        TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
        // An empty or null namespace is not set, leaving the event's namespace as the TrackEvent
        // constructor left it.
        if (!TextUtils.isEmpty(nameSpace)) {
            event.setNameSpace(nameSpace);
        }
        event.setTag(category);
        event.setEventId(eventId);
        event.setEventType(eventType);
        event.setEventValue(value);
        // A null map gives a null parameter string instead of a serialized empty one.
        event.setEventPara(param == null ? null : ZMTrackerConfig.getInstance().objToString(param));
        DBStore.getInstance().cacheNormalEvents(event);
    }

    static void trackEventSingleQuick(String nameSpace, String category, String eventId, HashMap<String, String> param,
                                      int eventType, long value) {
        DBStore.getInstance().uploadQuickEventsDirectlyJob(quick(nameSpace, category, eventId, param, eventType, value));
    }

    /** Each map is one event: the ZMTrackAgent keys name its id, namespace, type and value; the whole map is its parameter. */
    static void trackEventBatch(List<HashMap<String, String>> params) {
        ArrayList<TrackEvent> events = new ArrayList<>();
        // A map with EVENT_ID "click", EVENT_TYPE "2" and no EVENT_VALUE key becomes type 2, value
        // 1; an EVENT_VALUE of "abc" becomes 0 through toLong. The whole map, these keys included,
        // is serialized as the parameter.
        for (HashMap<String, String> p : params) {
            TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            if (!TextUtils.isEmpty(p.get(ZMTrackAgent.EVENT_NAMESPACE))) {
                event.setNameSpace(p.get(ZMTrackAgent.EVENT_NAMESPACE));
            }
            event.setEventId(p.get(ZMTrackAgent.EVENT_ID));
            event.setEventType((int) toLong(p.get(ZMTrackAgent.EVENT_TYPE)));
            event.setEventValue(p.containsKey(ZMTrackAgent.EVENT_VALUE) ? toLong(p.get(ZMTrackAgent.EVENT_VALUE)) : 1L);
            event.setEventPara(ZMTrackerConfig.getInstance().objToString(p));
            events.add(event);
        }
        // The batch goes to DBStore in one call rather than event by event.
        DBStore.getInstance().cacheNormalEvents(events);
    }

    static void trackEventBatchImme(List<HashMap<String, String>> params) {
        ArrayList<TrackEventQuick> events = new ArrayList<>();
        for (HashMap<String, String> p : params) {
            // Same parsing as trackEventBatch, but each map becomes a quick event with no category
            // and the list is uploaded directly.
            TrackEventQuick event = quick(p.get(ZMTrackAgent.EVENT_NAMESPACE), null, p.get(ZMTrackAgent.EVENT_ID), p,
                    (int) toLong(p.get(ZMTrackAgent.EVENT_TYPE)),
                    p.containsKey(ZMTrackAgent.EVENT_VALUE) ? toLong(p.get(ZMTrackAgent.EVENT_VALUE)) : 1L);
            events.add(event);
        }
        DBStore.getInstance().uploadQuickEventsDirectlyJob(events);
    }

    /** H5 events arrive already serialized and are sent as they are. */
    static void trackEventForH5(String paramString, ZMTrackAgent.EventForH5Callback callback) {
        DBStore.getInstance().uploadH5EventsDirectlyJob(paramString, callback);
    }

    static void trackPage(ZMTrackerPage page) {
        TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE);
        if (!TextUtils.isEmpty(page.nameSpace)) {
            event.setNameSpace(page.nameSpace);
        }
        event.setPageId(page.id);
        event.setPageName(page.name);
        event.setPageParam(page.pageParam);
        // The referrer is the page that was current before the last enter of a different page
        // object.
        ZMTrackerPage refer = sReferPage;
        if (refer != null) {
            event.setReferPageId(refer.id);
            event.setReferPageName(refer.name);
        }
        // Time is counted only for the current page, e.g. entered at client time 10000 and exited
        // at 13500 gives 3500; once another page has been entered, exiting the earlier one reports
        // 0. The test is identity, so an equal but separate page object also gives 0.
        event.setPageTime(page == sCurrentPage ? ServerTimestampManager.getInstance().getClientTime() - sPageEnterTime : 0);
        DBStore.getInstance().cacheNormalEvents(event);
    }

    /** The entered page becomes the current one, with a fresh UUID; the page before it is its referrer. */
    static void trackPageEnter(ZMTrackerPage page) {
        // Re-entering the same page object keeps the earlier referrer instead of making the page
        // its own referrer.
        if (page != sCurrentPage) {
            sReferPage = sCurrentPage;
        }
        sCurrentPage = page;
        // Every enter, a re-enter of the same page included, gets a new UUID and restarts the
        // enter time.
        sCurrentPageUUID = UUID.randomUUID().toString();
        sPageEnterTime = ServerTimestampManager.getInstance().getClientTime();
    }

    /** Leaving a page records it, with the time spent since its enter (ms). */
    static void trackPageExit(ZMTrackerPage page) {
        // A null page is ignored. Exit does not clear sCurrentPage, so the page stays current
        // until the next enter.
        if (page != null) {
            trackPage(page);
        }
    }

    static void trackRpcEvent(ZMTrackerRpc rpc) {
        TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_RPC);
        event.setStartTime(rpc.startTime);
        event.setExecTime(rpc.execTime);
        event.setException(rpc.exception);
        event.setMessage(rpc.message);
        event.setCode(rpc.code);
        event.setInvokeId(rpc.invokeId);
        event.setProtocol(rpc.protocol);
        event.setQuery(rpc.query);
        event.setRequestModel(rpc.requestModel);
        event.setResponseModel(rpc.responseModel);
        DBStore.getInstance().cacheNormalEvents(event);
    }

    static void trackApmEvent(String eventId, String json) {
        TrackEvent event = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_APM_PERFORMANCE);
        event.setEventId(eventId);
        event.setEventPara(json);
        DBStore.getInstance().cacheNormalEvents(event);
    }

    /**
     * Fills a quick event the same way trackEventSingle fills a normal one, but returns it for the
     * caller to upload, so the single and batch immediate paths share it.
     */
    private static TrackEventQuick quick(String nameSpace, String category, String eventId, HashMap<String, String> param,
                                         int eventType, long value) {
        TrackEventQuick event = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
        if (!TextUtils.isEmpty(nameSpace)) {
            event.setNameSpace(nameSpace);
        }
        event.setTag(category);
        event.setEventId(eventId);
        event.setEventType(eventType);
        event.setEventValue(value);
        event.setEventPara(param == null ? null : ZMTrackerConfig.getInstance().objToString(param));
        return event;
    }

    /**
     * Any parse failure (null, empty, non-numeric, out of long range) gives 0 rather than an
     * exception.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
