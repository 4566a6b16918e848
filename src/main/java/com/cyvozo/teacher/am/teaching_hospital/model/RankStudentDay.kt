/*
 * Pairs an optional shangkeshuRank with an optional list of ranks as one serializable HolderData
 * item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class RankStudentDay(
    var shangkeshuRank: Int? = null,
    var teachingStudentDayRanks: List<TeachingHospitalRankingModel.Rank>? = null
) : Serializable, HolderData
