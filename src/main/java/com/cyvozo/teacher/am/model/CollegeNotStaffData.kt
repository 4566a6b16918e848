package com.cyvozo.teacher.am.model

import java.io.Serializable

class CollegeNotStaffData(
    var dailyPractice: Any? = null,
    var questionLib: Any? = null,
    var localTeachingBank: Any? = null,
    var collegeDailyAndTopicAndNews: List<Any>? = null,
    var writtenAndInterview: WrittenAndInterview? = null
) : Serializable {
    var dailyPracticeHomeData: String? = null
    var localTeachingBankModel: String? = null
    var teachingQuestionLibModel: TeachingQuestionLibModel? = null
}
