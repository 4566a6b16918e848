package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SectionBean : Serializable {
    var circles: List<Any>? = null
    var sectionId: Int? = null
}
