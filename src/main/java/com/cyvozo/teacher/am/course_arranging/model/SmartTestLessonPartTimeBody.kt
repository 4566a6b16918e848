package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class SmartTestLessonPartTimeBody(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var status: Int? = null
) : Serializable {
    var from: Int = 0
    var size: Int? = null
}
