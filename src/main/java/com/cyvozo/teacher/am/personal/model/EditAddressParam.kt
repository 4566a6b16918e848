package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class EditAddressParam(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var detail: Any? = null
) : Serializable
