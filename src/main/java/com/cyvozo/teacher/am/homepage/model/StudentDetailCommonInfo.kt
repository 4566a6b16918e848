package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudentDetailCommonInfo(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var name: Any? = null,
    var arg3: Boolean = false
) : Serializable
