package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCourseWareFirstData(
    var id: Int = 0,
    var label: String? = null
) : Serializable, HolderData {
    var isExpanded: Boolean = false
}
