package com.cyvozo.teacher.am.model

import java.io.Serializable

/** A file of the teacher's introduction; fileType 10 is the introduction video. */
class TeacherFile(
    var fileType: Int? = null,
    var ossPath: String? = null
) : Serializable
