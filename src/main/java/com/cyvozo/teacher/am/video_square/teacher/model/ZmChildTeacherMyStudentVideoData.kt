package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherMyStudentVideoData(
    var videoUuid: Any? = null,
    var id: Any? = null,
    var coverImg: Any? = null,
    var name: Any? = null,
    var gradeStr: Any? = null,
    var xiKeChengText: String? = null,
    var submitTimeText: String? = null,
    var hasCommented: Any? = null,
    var shareUrl: String? = null
) : Serializable, HolderData {
    var commented: Boolean = false
    var cover: String? = null
    var dateFormat: String? = null
    var detail: String? = null
    var stuGrade: String? = null
    var stuName: String = ""
    var topicId: Int? = null
    var todoId: Int? = null
}
