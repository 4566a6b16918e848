package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SectionBean : Serializable {
    var circles: List<Any>? = null
    var sectionId: Int? = null
}
