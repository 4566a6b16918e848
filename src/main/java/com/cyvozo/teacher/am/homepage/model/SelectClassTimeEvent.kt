package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class SelectClassTimeEvent : Serializable {
    var n1: String = ""
    var n2: Int = 0
    var n3: String = ""
    var n4: Int = 0
}
