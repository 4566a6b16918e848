package com.cyvozo.teacher.am.student_clock_in.model

import java.io.Serializable

class ClockInContent : Serializable
