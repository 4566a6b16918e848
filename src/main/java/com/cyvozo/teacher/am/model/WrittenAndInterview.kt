package com.cyvozo.teacher.am.model

import java.io.Serializable

class WrittenAndInterview(
    var data: Any? = null,
    var arg1: Any? = null
) : Serializable
