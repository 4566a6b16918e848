package com.cyvozo.teacher.am.model

import java.io.Serializable

class WrittenAndInterview(
    var arg0: Any? = null,
    var arg1: Any? = null
) : Serializable
