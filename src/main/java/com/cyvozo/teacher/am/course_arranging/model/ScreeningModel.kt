package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class ScreeningModel @JvmOverloads constructor(
    var arg0: String = "",
    var arg1: Int = 0,
    var arg2: Boolean = false
) : Serializable {
    var name: String = ""
    var status: Int = 0
    var isSelected: Boolean = false
}
