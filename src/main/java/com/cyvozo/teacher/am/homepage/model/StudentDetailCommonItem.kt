package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudentDetailCommonItem(
    var arg0: String? = null,
    var arg1: Int? = null,
    var arg2: String? = null,
    var arg3: String? = null,
    var arg4: String? = null,
    var arg5: String? = null,
    var arg6: Boolean = false
) : Serializable
