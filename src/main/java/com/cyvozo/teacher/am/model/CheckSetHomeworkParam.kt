package com.cyvozo.teacher.am.model

import java.io.Serializable

class CheckSetHomeworkParam(
    var arg0: Any? = null
) : Serializable
