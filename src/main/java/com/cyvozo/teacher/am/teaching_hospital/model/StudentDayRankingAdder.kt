/*
 * Appends one entry tagged 3 with teachingStudentDayRanks to the shared list each time it is
 * invoked; repeated calls add duplicates.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

class StudentDayRankingAdder(private val rankingInfoList: MutableList<TeachingHospitalRankingInfo>, private val model: TeachingHospitalRankingModel) : () -> Unit {
    override fun invoke() {
        addRanking()
    }

    fun addRanking() {
        rankingInfoList.add(
                TeachingHospitalRankingInfo(
                        3,
                        model.teachingStudentDayRanks
                )
        )
    }
}
