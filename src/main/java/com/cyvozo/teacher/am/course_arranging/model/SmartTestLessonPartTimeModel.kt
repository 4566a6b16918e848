package com.cyvozo.teacher.am.course_arranging.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SmartTestLessonPartTimeModel : Serializable, HolderData {
    var bookType: Int = 0
    var endTime: String = ""
    var grade: String = ""
    var lessonEnd: String? = null
    var lessonEndTime: String = ""
    var lessonStart: String? = null
    var lessonStartTime: String = ""
    var point: String = ""
    var status: Int = 0
    var bookVersionName: String? = null
}
