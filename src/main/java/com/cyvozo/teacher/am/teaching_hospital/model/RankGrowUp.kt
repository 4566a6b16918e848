/*
 * Growth rank entry. CollegeRankHolder takes its growUpRanks and tags them 0.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class RankGrowUp(
    var shengzhangRank: Int? = null,
    var growUpRanks: List<TeachingHospitalRankingModel.Rank>? = null
) : Serializable, HolderData
