package com.cyvozo.teacher.am.model

import java.io.Serializable

class ArrangeLesson : Serializable {
    var lessonStartTime: String? = null
    var stuId: Int? = null
    var studentName: String? = null
}
