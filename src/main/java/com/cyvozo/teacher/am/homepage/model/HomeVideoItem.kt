package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeVideoItem : Serializable, HolderData {
    var cover: String? = null
    var description: String? = null
    var durationFormat: String? = null
    var label: String? = null
    var showTestLesson: Boolean = false
}
