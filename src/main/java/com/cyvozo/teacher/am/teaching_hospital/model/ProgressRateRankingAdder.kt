/*
 * Appends one entry tagged 2 with the model's progressRateRanks per call; the order in which the
 * adders run sets the order of the list.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

class ProgressRateRankingAdder(private val rankingInfoList: MutableList<TeachingHospitalRankingInfo>, private val model: TeachingHospitalRankingModel) : () -> Unit {
    override fun invoke() {
        addRanking()
    }

    fun addRanking() {
        rankingInfoList.add(
                TeachingHospitalRankingInfo(
                        2,
                        model.progressRateRanks
                )
        )
    }
}
