package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

/** A lesson pushed to the teacher for arranging; FullTimeCourseArrangeModel and PartTimeCourseArrangeModel extend it. */
open class CourseArrangeModel : Serializable {
    var pushId: Long = 0
    var status: Int = 0
}
