package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceCourseWareData(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var info: Any? = null,
    var arg4: Any? = null
) : Serializable, HolderData {
    var courseWareModel: String? = null
    var detail: String? = null
    var iconRes: List<Any>? = null
    var label: String? = null
}
