package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ClassSummaryModel : Serializable {
    var lessonSummaryCompletionRate: Int = 0
    var lessonSummaryPage: Int = 0
    var teaNum: Int = 0
}
