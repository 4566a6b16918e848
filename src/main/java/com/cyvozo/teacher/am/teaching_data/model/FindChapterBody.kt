package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class FindChapterBody @JvmOverloads constructor(
    var id: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var pageNo: Int = 0,
    var arg4: Any? = null
) : Serializable
