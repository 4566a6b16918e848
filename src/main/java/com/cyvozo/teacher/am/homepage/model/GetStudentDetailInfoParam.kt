package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class GetStudentDetailInfoParam(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var subject: Any? = null
) : Serializable
