package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmHotTopic(
    var id: String? = null,
    var title: String = "",
    var totalJoin: Int? = null
) : Serializable, HolderData {
    var totalTopic: Int? = null
}
