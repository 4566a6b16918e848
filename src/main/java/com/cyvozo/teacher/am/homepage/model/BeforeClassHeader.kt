package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BeforeClassHeader(
    var percentage: Any? = null,
    var arg1: Any? = null,
    var tips: Any? = null
) : Serializable {
    var rate: String? = null
    var rateMsg: String? = null
    var rateUnitVisible: Int? = null
}
