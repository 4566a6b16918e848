package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudyClockInStatus(
    var arg0: Boolean = false,
    var arg1: Boolean = false
) : Serializable
