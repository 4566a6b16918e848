package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetStudentSummaryListParam(
    var arg0: Int? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var id: Any? = null
) : Serializable
