package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeacherFile(
    var arg0: Int? = null,
    var url: Any? = null
) : Serializable
