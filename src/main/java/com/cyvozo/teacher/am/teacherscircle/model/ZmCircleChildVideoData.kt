package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleChildVideoData(
    var t3: Any? = null
) : Serializable, HolderData {
    var list: List<HolderData> = emptyList()
}
