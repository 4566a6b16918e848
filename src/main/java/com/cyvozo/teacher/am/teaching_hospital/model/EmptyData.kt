package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class EmptyData(
    var icon_topic_list_empty: Any? = null,
    var msg: String? = null
) : Serializable, HolderData {
    var imgRes: List<Any>? = null
}
