package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalaryStateEvent(
    var state: String? = null
) : Serializable
