package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeExcellentVideoBean(
    var arg0: Any? = null,
    var arg1: Any? = null
) : Serializable
