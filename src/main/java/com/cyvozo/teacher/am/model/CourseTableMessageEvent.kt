package com.cyvozo.teacher.am.model

import java.io.Serializable

class CourseTableMessageEvent(
    var type: Int = 0
) : Serializable
