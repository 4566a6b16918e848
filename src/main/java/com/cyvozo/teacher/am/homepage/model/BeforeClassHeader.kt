package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** Head of the before-class list: the prepared rate, whether it has a unit (%), and the tip. */
class BeforeClassHeader(
    var rate: String = "",
    var rateUnitVisible: Boolean = false,
    var rateMsg: String? = null
) : Serializable
