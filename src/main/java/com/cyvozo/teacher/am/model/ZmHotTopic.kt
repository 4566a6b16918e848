package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmHotTopic : Serializable, HolderData {
    var id: Int? = null
    var title: String? = null
    var totalJoin: Int? = null
    var totalTopic: Int? = null
}
