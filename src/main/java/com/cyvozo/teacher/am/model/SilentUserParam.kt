package com.cyvozo.teacher.am.model

import java.io.Serializable

class SilentUserParam(
    var action: Any? = null,
    var authorId: Any? = null,
    var arg2: Any? = null
) : Serializable
