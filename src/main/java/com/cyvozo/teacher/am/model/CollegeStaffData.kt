package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalModel

/** What the college page loads for staff, in the order ZmCollegeRepo zips the requests. */
class CollegeStaffData(
    var dailyPracticeHomeData: DailyPracticeHomeData?,
    var localTeachingBankModel: List<LocalTeachingBankCityData>?,
    var teachingHospitalModel: TeachingHospitalModel?,
    var writtenAndInterview: WrittenAndInterview?,
    var eduInfos: List<EduInfo>?
)
