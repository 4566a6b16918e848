package com.cyvozo.teacher.am.teaching_hospital.model

class ZmCollegeRepoProcessCollegeRank14(private val rankingInfoList: MutableList<TeachingHospitalRankingInfo>, private val model: TeachingHospitalRankingModel) : () -> Unit {
    override fun invoke() {
        addRanking()
    }

    /**
     * Appends the student-day ranks tagged 3; the caller's list sees the new entry after invoke.
     */
    fun addRanking() {
        rankingInfoList.add(
                TeachingHospitalRankingInfo(
                        3,
                        model.teachingStudentDayRanks
                )
        )
    }
}
