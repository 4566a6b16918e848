package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class TestLessonSquareListModel : Serializable {
    var list: List<Any>? = null
    var totalCount: Int? = null
}
