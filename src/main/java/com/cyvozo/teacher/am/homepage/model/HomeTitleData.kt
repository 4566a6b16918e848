package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeTitleData(
    var arg0: String? = null,
    var arg1: Boolean = false,
    var arg2: Any? = null
) : Serializable {
    var onEvent: String? = null
    var path: String? = null
}
