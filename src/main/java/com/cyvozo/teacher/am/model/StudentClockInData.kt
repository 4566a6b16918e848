package com.cyvozo.teacher.am.model

import java.io.Serializable

class StudentClockInData : Serializable {
    var checkInTarget: String? = null
    var description: String? = null
    var endDate: String? = null
    var frequencyList: List<Int>? = null
    var onceAmount: Int? = null
    var totalDay: Int? = null
    var name: String? = null
    var remindTime: String? = null
    var startDate: String? = null
    var stuUserId: Int? = null
    var studentInfo: String? = null
    var dailyPracticeEmptyObject: String? = null
}
