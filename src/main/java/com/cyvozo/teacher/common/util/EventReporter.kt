/*
 * Sends analytics events through EventStatisticUtils in three kinds, one per method it calls:
 * plain, begin and end. Each label and pageId form adds "label" and "page_id" only when non-null
 * and non-empty. Each map form passes its map through unchanged. The EventReporter object makes
 * the same calls reachable from Java as static methods, with default arguments.
 */
package com.cyvozo.teacher.common.util

import com.cyvozo.lib.common.app.App

fun track(eventId: String, label: String? = null, pageId: String? = null) {
    val par = hashMapOf<String, String>()

    // For example, track("e", "x", "") sends the map {label=x}, without page_id.
    if (!label.isNullOrEmpty()) {
        par["label"] = label
    }

    if (!pageId.isNullOrEmpty()) {
        par["page_id"] = pageId
    }

    EventStatisticUtils.onEventWithMap(App.instance, eventId, par)
}

fun trackBegin(eventId: String, label: String? = null, pageId: String? = null) {
    val par = hashMapOf<String, String>()

    label?.let {
        if (it.isNotEmpty())
            par["label"] = label
    }

    pageId?.let {
        if (it.isNotEmpty())
            par["page_id"] = pageId
    }

    EventStatisticUtils.onChildrenBUEventWithMap(App.instance, eventId, par)
}

fun trackEnd(eventId: String, label: String? = null, pageId: String? = null) {
    val par = hashMapOf<String, String>()

    if (!label.isNullOrEmpty())
        par["label"] = label

    if (!pageId.isNullOrEmpty())
        par["page_id"] = pageId

    EventStatisticUtils.onNoEntryEventWithMap(App.instance, eventId, par)
}

fun track(eventId: String, map: HashMap<String, String>) {
    EventStatisticUtils.onEventWithMap(App.instance, eventId, map)
}

fun trackBegin(eventId: String, map: HashMap<String, String>) {
    EventStatisticUtils.onChildrenBUEventWithMap(App.instance, eventId, map)
}

fun trackEnd(eventId: String, map: HashMap<String, String>) {
    EventStatisticUtils.onNoEntryEventWithMap(App.instance, eventId, map)
}

/**
 * clsFragment is sent as the "page_id" entry.
 */
fun onEvent2(eventId: String, label: String? = null, clsFragment: String? = null) = track(eventId, label, clsFragment)

fun onEventBegin(eventId: String, label: String? = null, clsFragment: String? = null) = trackBegin(eventId, label, clsFragment)

fun trackEvent(eventId: String) = track(eventId)

fun trackEventWithParams(eventId: String, map: HashMap<String, String>) = track(eventId, map)

/** The same reports under the name its callers import. */
object EventReporter {
    // Calls are fully qualified because inside this object a bare track would resolve to the
    // object's own member and call itself.
    @JvmStatic
    @JvmOverloads
    fun track(eventId: String, label: String? = null, pageName: String? = null) =
        com.cyvozo.teacher.common.util.track(eventId, label, pageName)

    // The map is copied into a HashMap, because the top-level functions take that type.
    @JvmStatic
    fun track(eventId: String, map: Map<String, String>) = com.cyvozo.teacher.common.util.track(eventId, HashMap(map))

    @JvmStatic
    @JvmOverloads
    fun trackBegin(eventId: String, label: String? = null, pageName: String? = null) =
        com.cyvozo.teacher.common.util.trackBegin(eventId, label, pageName)

    @JvmStatic
    fun trackBegin(eventId: String, map: Map<String, String>) =
        com.cyvozo.teacher.common.util.trackBegin(eventId, HashMap(map))

    @JvmStatic
    @JvmOverloads
    fun trackEnd(eventId: String, label: String? = null, pageName: String? = null) =
        com.cyvozo.teacher.common.util.trackEnd(eventId, label, pageName)

    @JvmStatic
    fun trackEnd(eventId: String, map: Map<String, String>) = com.cyvozo.teacher.common.util.trackEnd(eventId, HashMap(map))

    // Goes through this object's map track, which then copies the map.
    @JvmStatic
    fun trackWithParams(eventId: String, map: Map<String, String>) = track(eventId, map)

    @JvmStatic
    fun report(eventId: String, map: Map<String, String>) = track(eventId, map)

    // Sends the event with no label or page entry, so the map is empty.
    @JvmStatic
    fun onEvent(eventId: String) = track(eventId)
}
