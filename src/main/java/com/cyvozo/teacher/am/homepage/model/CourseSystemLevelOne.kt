package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemLevelOne : Serializable {
    var name: String? = null
    var isExpanded: Boolean = false
    var isIlaRecommendFlag: Boolean = false
}
