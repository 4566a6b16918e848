/*
 * An event sent from a web page: a numeric id, string parameters kept in insertion order by the
 * LinkedHashMap, and a label.
 */
package com.cyvozo.teacher.am.webview.model

import java.io.Serializable
import java.util.LinkedHashMap

class WebViewEventBean : Serializable {
    var eventId: Int? = null
    var event_param: LinkedHashMap<String, String>? = null
    var label: String? = null
}
