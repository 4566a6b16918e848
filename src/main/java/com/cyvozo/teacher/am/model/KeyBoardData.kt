package com.cyvozo.teacher.am.model

import java.io.Serializable

class KeyBoardData @JvmOverloads constructor(
    var hourTens: Any? = null,
    var hourOnes: Any? = null,
    var minuteTens: Any? = null,
    var minuteOnes: Any? = null,
    var periodFlag: Any? = null
) : Serializable
