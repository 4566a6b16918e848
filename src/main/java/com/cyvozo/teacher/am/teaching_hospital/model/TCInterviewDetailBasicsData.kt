package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class TCInterviewDetailBasicsData(
    var phaseId: Any? = null,
    var basicsLearn: Any? = null
) : Serializable
