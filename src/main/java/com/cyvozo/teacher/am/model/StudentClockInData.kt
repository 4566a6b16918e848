/*
 * Serializable form for a student clock-in task. Every field is a nullable property except
 * totalDay, which starts at 0.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class StudentClockInData : Serializable {
    var checkInTarget: String? = null
    var description: String? = null
    var endDate: String? = null
    var frequencyList: List<Int>? = null
    var onceAmount: Int? = null
    var totalDay: Int = 0
    var name: String? = null
    var remindTime: String? = null
    var startDate: String? = null
    var stuUserId: Int? = null
    var studentInfo: String? = null
    var stuName: String? = null
    var subject: String? = null

    /**
     * The getter builds a new instance on each read, so each caller edits its own blank form and
     * none of them share state.
     */
    companion object {
        /** The empty form a new daily-practice clock-in starts from. */
        @JvmStatic val dailyPracticeEmptyObject: StudentClockInData get() = StudentClockInData()
    }
}
