package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class TCInterviewDetailExamSprintData(
    var phaseId: Any? = null,
    var examSprint: Any? = null
) : Serializable
