package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class SharePaperToStudentsParam(
    var examPaperId: Any? = null,
    var arg1: Any? = null
) : Serializable
