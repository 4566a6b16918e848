package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalModel
import java.io.Serializable

class CollegeStaffData(
    var dailyPractice: Any? = null,
    var localTeachingBank: Any? = null,
    var teachingHospitalModel: TeachingHospitalModel? = null,
    var writtenAndInterview: WrittenAndInterview? = null,
    var eduInfos: List<EduInfo>? = null
) : Serializable {
    var dailyPracticeHomeData: String? = null
    var growUpRanks: List<Any>? = null
    var hourRank: String? = null
    var hourRanks: List<Any>? = null
    var localTeachingBankModel: String? = null
    var progressRateRanks: List<Any>? = null
    var shangkeshuRank: String? = null
    var shengzhangRank: String? = null
    var teachingStudentDayRanks: List<Any>? = null
    var xuexijinduRank: String? = null
}
