package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeSummaryBean(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var arg3: Any? = null
) : Serializable
