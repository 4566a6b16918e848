package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleTabData(
    var s: Any? = null,
    var circleId: Int? = null,
    var arg2: Any? = null,
    var arg3: Any? = null
) : Serializable, HolderData {
    var isSelect: Boolean = false
    var sectionId: Int? = null
    var tabName: String? = null
}
