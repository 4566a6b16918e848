package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class LeaveInfo : Serializable {
    var endTime: Int = 0
    var flag: Int = 0
    var startTime: String = ""
    var stuFirstName: String = ""
    var subject: String = ""
}
