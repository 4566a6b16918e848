package com.cyvozo.teacher.am.model

import java.io.Serializable

class LessonActionbar(
    var action: Any? = null,
    var type: Int? = null,
    var isEnabled: Any? = null
) : Serializable
