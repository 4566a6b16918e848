package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class RankProgress(
    var xuexijinduRank: Any? = null,
    var progressRateRanks: Any? = null
) : Serializable
