package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTodayMessage : Serializable, HolderData {
    var dateStr: String? = null
    var haveRead: String? = null
    var label: String? = null
}
