package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AccountInfo @JvmOverloads constructor(
    var account: Int = 0,
    var password: String = ""
) : Serializable
