package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleTabData(
    var s: Any? = null,
    var circleId: Int? = null,
    var isSelect: Boolean = false,
    var sectionId: Int = 0
) : Serializable, HolderData {
    var tabName: String = ""
}
