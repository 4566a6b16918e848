package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemInfoSecond : Serializable {
    var courseSystemInfoThirds: List<Any> = emptyList()
    var id: Boolean = false
    var name: String = ""
}
