package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** A knowledge point, the fourth level of the course system. */
class CourseSystemInfoFourth : Serializable {
    var id: Int = 0
    var name: String = ""
}
