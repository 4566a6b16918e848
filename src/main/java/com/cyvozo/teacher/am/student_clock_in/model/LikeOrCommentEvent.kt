package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class LikeOrCommentEvent : Serializable {
    var mode: Int? = null
    var selected: Boolean = false
}
