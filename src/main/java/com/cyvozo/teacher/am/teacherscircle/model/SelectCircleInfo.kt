package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SelectCircleInfo @JvmOverloads constructor(
    var circleId: Boolean = false,
    var circleName: String = "",
    var remark: String = "",
    var icon: String = "",
    var isSelected: Any? = null
) : Serializable, HolderData {
    var selected: Boolean = false
}
