package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class AudioModel(
    var displayName: Any? = null,
    var dataPath: Any? = null,
    var duration: Any? = null,
    var mimeType: Any? = null
) : Serializable, HolderData {
    var name: String? = null
    var selected: Boolean = false
}
