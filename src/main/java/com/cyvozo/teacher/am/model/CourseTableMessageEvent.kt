package com.cyvozo.teacher.am.model

import java.io.Serializable

class CourseTableMessageEvent(
    var arg0: Int = 0
) : Serializable {
    var type: Int = 0
}
