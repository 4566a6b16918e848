package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeTitleData(
    var onEvent: String? = null,
    var path: Boolean = false,
    var arg2: Any? = null
) : Serializable
