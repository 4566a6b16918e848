package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class StudentClockInTaskListFilterData(
    var position: String? = null,
    var stuUserId: Int? = null
) : Serializable
