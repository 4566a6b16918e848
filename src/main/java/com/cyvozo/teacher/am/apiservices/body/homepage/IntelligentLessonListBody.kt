package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class IntelligentLessonListBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var statusIds: Any? = null
) : Serializable
