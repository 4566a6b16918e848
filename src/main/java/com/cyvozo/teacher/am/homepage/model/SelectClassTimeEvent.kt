package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class SelectClassTimeEvent : Serializable, BusEvent {
    var n1: String = ""
    var n2: Int = 0
    var n3: String = ""
    var n4: Int = 0
}
