package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

/** A student's video waiting for (or given) the teacher's comment. */
class ZmChildTeacherMyStudentVideoModel : Serializable {
    var id: Int? = null
    var topicId: String? = null
    var coverImg: String? = null
    var stuName: String? = null
    var gradeName: String? = null
    var title: String? = null
    var submitTime: Long? = null
    var shareUrl: String? = null
}
