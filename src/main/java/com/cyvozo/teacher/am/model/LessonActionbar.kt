package com.cyvozo.teacher.am.model

import java.io.Serializable

class LessonActionbar(
    var action: Any? = null,
    var type: String = "",
    var isEnabled: Any? = null
) : Serializable
