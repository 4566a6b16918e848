package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SendCakeSuccessEvent(
    var authorId: Int = 0
) : Serializable
