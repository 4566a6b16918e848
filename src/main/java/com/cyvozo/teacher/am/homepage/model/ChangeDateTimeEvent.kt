package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ChangeDateTimeEvent @JvmOverloads constructor(
    var text: Any? = null,
    var arg1: Any? = null
) : Serializable {
    var date: String = ""
    var time: Long = 0
}
