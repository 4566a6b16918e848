package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class AnswerCakeParam(
    var arg0: Any? = null
) : Serializable
