package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class RankHour(
    var hourRank: Any? = null,
    var hourRanks: Any? = null
) : Serializable
