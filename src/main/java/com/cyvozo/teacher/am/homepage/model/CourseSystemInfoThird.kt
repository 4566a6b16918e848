package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemInfoThird : Serializable {
    var id: Int = 0
    var name: String = ""
}
