package com.cyvozo.teacher.am.model

import java.io.Serializable

class LastAnswerParam(
    var arg0: Any? = null
) : Serializable
