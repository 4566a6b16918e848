/*
 * Hour rank entry. CollegeRankHolder takes its hourRanks and tags them 1.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class RankHour(
    var hourRank: Int? = null,
    var hourRanks: List<TeachingHospitalRankingModel.Rank>? = null
) : Serializable, HolderData
