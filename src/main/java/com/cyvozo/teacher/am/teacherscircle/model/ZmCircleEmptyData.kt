package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleEmptyData(
    var bg_child_bu_class_detail_no_lessons: Any? = null,
    var msg: String? = null
) : Serializable, HolderData {
    var iconRes: Int = 0
    var default: String? = null
}
