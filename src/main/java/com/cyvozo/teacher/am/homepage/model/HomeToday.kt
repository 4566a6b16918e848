package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeToday(
    var todayLesson: Any? = null,
    var arg1: Any? = null
) : Serializable
