package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class CourseArrangeModel : Serializable {
    var pushId: Int = 0
}
