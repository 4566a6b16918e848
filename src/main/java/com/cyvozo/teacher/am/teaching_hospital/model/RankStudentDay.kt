package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class RankStudentDay(
    var shangkeshuRank: Any? = null,
    var teachingStudentDayRanks: Any? = null
) : Serializable
