package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BeforeClassHeader(
    var percentage: Any? = null,
    var rate: String = "",
    var tips: Any? = null
) : Serializable {
    var rateMsg: String? = null
    var rateUnitVisible: Boolean = false
}
