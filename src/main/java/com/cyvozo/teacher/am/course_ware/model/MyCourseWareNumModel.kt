package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

/** The number of the teacher's own coursewares (countDocs). */
class MyCourseWareNumModel : Serializable {
    var count: Int = 0
}
