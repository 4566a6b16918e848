package com.cyvozo.teacher.am.webview.model

import java.io.Serializable

class WebViewEventBean : Serializable {
    var eventId: Int? = null
    var event_param: String? = null
    var label: String? = null
}
