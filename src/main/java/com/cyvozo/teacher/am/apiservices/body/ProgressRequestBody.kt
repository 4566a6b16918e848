package com.cyvozo.teacher.am.apiservices.body

import java.io.Serializable

class ProgressRequestBody @JvmOverloads constructor(
    var arg0: String = "",
    var arg1: Any? = null,
    var listener: Any? = null
) : Serializable
