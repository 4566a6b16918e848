package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class MultiInputItem(
    var arg0: String? = null,
    var arg1: Boolean = false,
    var arg2: Any? = null,
    var description: Any? = null,
    var arg4: String? = null,
    var arg5: Int? = null
) : Serializable
