package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OccupiedTimeAngle : Serializable {
    var endAngle: String = ""
    var endTimeProportion: Double = 0.0
    var startAngle: String = ""
    var startTimeProportion: Double = 0.0
}
