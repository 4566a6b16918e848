package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class EndDateItem(
    var arg0: String? = null,
    var arg1: Boolean = false,
    var arg2: Any? = null,
    var arg3: Any? = null,
    var arg4: String? = null,
    var arg5: Any? = null
) : Serializable
