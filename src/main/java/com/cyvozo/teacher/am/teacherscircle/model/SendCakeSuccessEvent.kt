package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SendCakeSuccessEvent(
    var arg0: Any? = null
) : Serializable
