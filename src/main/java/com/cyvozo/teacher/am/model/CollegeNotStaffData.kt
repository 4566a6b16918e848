package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData

/** What the college page loads for non-staff, in the order ZmCollegeRepo zips the requests. */
class CollegeNotStaffData(
    var dailyPracticeHomeData: DailyPracticeHomeData?,
    var teachingQuestionLibModel: TeachingQuestionLibModel?,
    var localTeachingBankModel: List<LocalTeachingBankCityData>?,
    var collegeDailyAndTopicAndNews: CollegeDailyAndTopicAndNews?,
    var writtenAndInterview: WrittenAndInterview?
)
