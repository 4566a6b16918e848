/*
 * A deferred action: each invoke or addRanking call appends one entry tagged 0, holding
 * growUpRanks as read at call time, to the shared list.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

class GrowUpRankingAdder(private val rankingInfoList: MutableList<TeachingHospitalRankingInfo>, private val model: TeachingHospitalRankingModel) : () -> Unit {
    override fun invoke() {
        addRanking()
    }

    fun addRanking() {
        rankingInfoList.add(
                TeachingHospitalRankingInfo(
                        0,
                        model.growUpRanks
                )
        )
    }
}
