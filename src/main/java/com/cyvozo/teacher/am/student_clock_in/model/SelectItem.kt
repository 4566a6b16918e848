package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class SelectItem(
    var arg0: String? = null,
    var arg1: Boolean = false,
    var arg2: Any? = null,
    var studentInfo: Any? = null,
    var arg4: String? = null
) : Serializable
