package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudentClockInEnterPositionEvent(
    var measuredWidth: Any? = null,
    var measuredHeight: Any? = null
) : Serializable {
    var x: Int = 0
    var y: Int = 0
}
