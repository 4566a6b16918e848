package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmHotTopic(
    var arg0: String? = null,
    var arg1: Int? = null,
    var arg2: Int? = null
) : Serializable, HolderData {
    var id: Int? = null
    var title: String? = null
    var totalJoin: Int? = null
    var totalTopic: Int? = null
}
