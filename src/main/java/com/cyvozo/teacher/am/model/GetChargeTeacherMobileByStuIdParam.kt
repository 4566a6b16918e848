package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetChargeTeacherMobileByStuIdParam(
    var arg0: Any? = null
) : Serializable
