/*
 * Like the other ranking adders, it appends one entry per call, tagged 1 and holding hourRanks
 * read from the model at call time.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

class HourRankingAdder(private val rankingInfoList: MutableList<TeachingHospitalRankingInfo>, private val model: TeachingHospitalRankingModel) : () -> Unit {
    override fun invoke() {
        addRanking()
    }

    fun addRanking() {
        rankingInfoList.add(
                TeachingHospitalRankingInfo(
                        1,
                        model.hourRanks
                )
        )
    }
}
