package com.cyvozo.teacher.am.course_arranging.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SmartTestLessonFullTimeModel : Serializable, HolderData {
    var agreeDeadLine: Long? = null
    var bookVersionName: String = ""
    var knowledgePointName: String = ""
    var lessonEnd: Long? = null
    var lessonMode: Int = 0
    var lessonStart: Long? = null
    var status: Int = 0
    var studentGrade: String = ""
    var studentName: String = ""
}
