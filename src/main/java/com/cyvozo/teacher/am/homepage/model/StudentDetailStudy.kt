package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailStudy(
    var arg0: Any? = null,
    var subject: String? = null,
    var arg2: Any? = null,
    var arg3: String? = null,
    var arg4: String? = null,
    var arg5: Any? = null
) : Serializable, HolderData {
    var learnedLesson: Int? = null
    var learnedLessonMsg: String? = null
    var list: String? = null
    var studentId: Int? = null
    var subjectMsg: String? = null
}
