/*
 * Progress rank entry. CollegeRankHolder takes its progressRateRanks and tags them 2.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class RankProgress(
    var xuexijinduRank: Int? = null,
    var progressRateRanks: List<TeachingHospitalRankingModel.Rank>? = null
) : Serializable, HolderData
