package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalaryStateEvent(
    var arg0: String? = null
) : Serializable
