package com.cyvozo.teacher.am.model

import java.io.Serializable

class ClockInStudentsParams(
    var arg0: Boolean = false,
    var arg1: Int? = null,
    var arg2: Int? = null
) : Serializable
