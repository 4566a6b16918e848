package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class RankGrowUp(
    var shengzhangRank: Any? = null,
    var growUpRanks: Any? = null
) : Serializable
