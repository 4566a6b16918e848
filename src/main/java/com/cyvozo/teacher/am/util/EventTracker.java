/*
 * Routes each statistics call to one of three EventStatisticUtils methods: a plain event, an event
 * with a label, or an event with a map. Most methods here differ only in name. For example,
 * onEventWithValue, onCustomEvent, homePageClick and trackPageEvent all pass their string on as
 * the label.
 */
package com.cyvozo.teacher.am.util;

import android.content.Context;

import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/** Older names of the statistics calls; each one reports through EventStatisticUtils. */
public class EventTracker {

    public static void onEvent(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    /** extra is either a parameter map or a label. */
    @SuppressWarnings("unchecked")
    public static void onEvent(Context context, String eventId, Object extra) {
        // A Map is cast to Map<String, String> without checking its entries. It is then copied
        // into a new HashMap, so EventStatisticUtils receives a HashMap even when the caller
        // passed another Map type.
        if (extra instanceof Map) {
            EventStatisticUtils.onEventWithMap(context, eventId, new HashMap<>((Map<String, String>) extra));
        } else {
            // Any other value is reported as its String.valueOf text, so 5 becomes "5". A null
            // stays null instead of becoming the text "null".
            EventStatisticUtils.onEventWithLabel(context, eventId, extra == null ? null : String.valueOf(extra));
        }
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        EventStatisticUtils.onEventWithLabel(context, eventId, label);
    }

    public static void onEventWithValue(Context context, String eventId, String value) {
        EventStatisticUtils.onEventWithLabel(context, eventId, value);
    }

    /**
     * params is passed on as it is, with no copy, unlike the Map branch of onEvent above.
     */
    public static void onEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        EventStatisticUtils.onEventWithMap(context, eventId, params);
    }

    public static void onCustomEvent(Context context, String eventId, String label) {
        EventStatisticUtils.onEventWithLabel(context, eventId, label);
    }

    public static void homePageClick(Context context, String eventId, String label) {
        EventStatisticUtils.onEventWithLabel(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    public static void trackEventWithLabel(Context context, String eventId, String label) {
        EventStatisticUtils.onEventWithLabel(context, eventId, label);
    }

    public static void trackPageEvent(Context context, String eventId, String label) {
        EventStatisticUtils.onEventWithLabel(context, eventId, label);
    }

    public static void trackModeEvent(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    public static void track(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    public static void event(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    public static void addEvent(Context context, String eventId) {
        EventStatisticUtils.onEvent(context, eventId);
    }

    public static void addEventWithExtra(Context context, String eventId, HashMap<String, String> extra) {
        EventStatisticUtils.onEventWithMap(context, eventId, extra);
    }
}
