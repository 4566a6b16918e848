package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class TCDetailWrittenExaminationData(
    var phaseId: Any? = null,
    var examination: Any? = null
) : Serializable
