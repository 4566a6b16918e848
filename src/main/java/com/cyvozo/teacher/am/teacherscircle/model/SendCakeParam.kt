package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SendCakeParam(
    var arg0: Any? = null,
    var arg1: Any? = null
) : Serializable
