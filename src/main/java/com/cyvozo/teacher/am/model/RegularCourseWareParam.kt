package com.cyvozo.teacher.am.model

import java.io.Serializable

class RegularCourseWareParam(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var id: Any? = null,
    var arg3: Any? = null,
    var childFlag: Any? = null
) : Serializable
