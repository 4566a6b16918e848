package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AccountInfo @JvmOverloads constructor(
    var arg0: Any? = null,
    var arg1: Any? = null
) : Serializable {
    var account: Int = 0
    var password: String = ""
}
