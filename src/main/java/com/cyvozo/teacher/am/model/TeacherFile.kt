package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeacherFile(
    var fileType: Int? = null,
    var url: Any? = null
) : Serializable
