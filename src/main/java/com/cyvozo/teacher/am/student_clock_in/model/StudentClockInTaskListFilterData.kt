package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class StudentClockInTaskListFilterData(
    var arg0: String? = null,
    var stuUserId: Int? = null
) : Serializable {
    var position: String? = null
}
