package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ChangeDateTimeEvent @JvmOverloads constructor(
    var text: Any? = null,
    var date: String = ""
) : Serializable {
    var time: String = ""
}
