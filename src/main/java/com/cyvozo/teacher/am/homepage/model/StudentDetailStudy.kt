package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailStudy(
    var learnedLesson: Int? = null,
    var subject: String? = null,
    var learnedLessonMsg: String? = null,
    var list: String? = null,
    var studentId: String? = null,
    var arg5: Any? = null
) : Serializable, HolderData {
    var subjectMsg: String? = null
}
