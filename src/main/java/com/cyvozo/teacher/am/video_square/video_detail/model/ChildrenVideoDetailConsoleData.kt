package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class ChildrenVideoDetailConsoleData(
    var name: Any? = null,
    var grade: Any? = null,
    var teacherInfo: Any? = null,
    var arg3: Any? = null,
    var comment: Any? = null,
    var commentAllow: Any? = null,
    var arg6: Any? = null,
    var arg7: Any? = null,
    var arg8: Int? = null,
    var arg9: Boolean = false,
    var arg10: Any? = null,
    var arg11: Any? = null,
    var arg12: Any? = null
) : Serializable {
    var commented: Boolean = false
    var lessonContent: String? = null
    var likeCount: String? = null
    var liked: String? = null
    var stuInfo: String? = null
    var teacherComment: String? = null
}
