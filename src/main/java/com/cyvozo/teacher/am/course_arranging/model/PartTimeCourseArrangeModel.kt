package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class PartTimeCourseArrangeModel : Serializable {
    var endTime: String = ""
    var lessonEndTime: String = ""
    var lessonStart: Int = 0
    var lessonStartTime: String = ""
    var pushId: Int = 0
}
