package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalarySummaryParam(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var pageNo: Any? = null,
    var arg3: Int? = null
) : Serializable
