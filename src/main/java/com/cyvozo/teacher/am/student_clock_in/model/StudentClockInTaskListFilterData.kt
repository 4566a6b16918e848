package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

/** An entry of the clock-in filter: a student (position is the student id) or a progress state. */
class StudentClockInTaskListFilterData(
    var name: String,
    var position: Int?
) : Serializable
