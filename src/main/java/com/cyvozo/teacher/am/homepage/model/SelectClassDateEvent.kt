package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class SelectClassDateEvent @JvmOverloads constructor(
    var arg0: Any? = null
) : Serializable {
    var date: String = ""
}
