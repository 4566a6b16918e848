package com.cyvozo.teacher.am.course_arranging.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LibertyTestLessonModel : Serializable, HolderData {
    var bookVersionName: String? = null
    var knowledgePointName: String? = null
    var lessonEnd: Long = 0
    var lessonStart: Long = 0
    var studentGrade: String? = null
    var isGrabbed: Boolean = false
    var isUrgent: Int? = null
    var lessonId: Int? = null
    var lessonLabel: String? = null
    var lessonMode: Int? = null
    var poolId: String? = null
    var studentId: Int? = null
    var studentTarget: String? = null
    var viewsNumber: Int? = null
}
