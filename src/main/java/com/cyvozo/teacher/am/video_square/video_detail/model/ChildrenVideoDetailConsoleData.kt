package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class ChildrenVideoDetailConsoleData(
    var name: Any? = null,
    var grade: Any? = null,
    var teacherInfo: Any? = null,
    var commented: Boolean = false,
    var comment: Any? = null,
    var commentAllow: Any? = null,
    var lessonContent: String? = null,
    var likeCount: Int? = null,
    var liked: Int? = null,
    var stuInfo: Boolean = false,
    var teacherComment: String? = null,
    var arg11: Any? = null,
    var arg12: Any? = null
) : Serializable
