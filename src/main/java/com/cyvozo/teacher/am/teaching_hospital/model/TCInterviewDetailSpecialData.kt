package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class TCInterviewDetailSpecialData(
    var phaseId: Any? = null,
    var specialPromotion: Any? = null
) : Serializable
