/*
 * Parses an event JSON sent from a web page into WebViewEventBean and reports it through
 * EventReporter. It picks either a label form or a key-value parameter form. Any Exception thrown
 * while parsing or reporting is caught and logged, so a malformed event does not reach the caller
 * as an exception.
 */
package com.cyvozo.teacher.am.webview

import com.google.gson.Gson
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.webview.model.WebViewEventBean
import java.util.LinkedHashMap

object WebViewEventTracker {

    /**
     * JSBridge上报事件
     * @param json json格式，形如 {"eventId" : "", "label" : ""} ,不包含 "event_param"
     *     或者 {"eventId" : "", "event_param" : {"key1" : "value1", "key2" : "value2}}
     *      不包含 "label"
     * @param pageId 事件对应的 pageId
     */
    @JvmStatic
    fun trackEvent(json: String?, pageId: String? = null) {
        logD("event, json = $json")
        try {
            if(json != null){
                val eventBean: WebViewEventBean = Gson().fromJson(json, WebViewEventBean::class.java)
                // Without an eventId, nothing is reported.
                val eventId = eventBean.eventId?.toString() ?: return
                val label = eventBean.label.stringOrEmpty()
                val param: LinkedHashMap<String, String>? = eventBean.event_param
                // For {"eventId":"e1","label":"x"}, this branch calls track, then trackEnd, then
                // trackBegin, each with e1 and label x, and pageId where it is accepted.
                if (param.isNullOrEmpty()) {
                    // 上报 label
                    EventReporter.track(eventId, label, pageId)
                    EventReporter.trackEnd(eventId, label)
                    EventReporter.trackBegin(eventId, label, pageId)
                } else {
                    // 上报 event_param
                    if (!pageId.isNullOrEmpty()) {
                        // Writes page_id into the parsed map itself, so it is sent along with the
                        // page's own parameters.
                        param["page_id"] = pageId
                    }
                    EventReporter.track(eventId, param)
                    EventReporter.trackBegin(eventId, param)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
