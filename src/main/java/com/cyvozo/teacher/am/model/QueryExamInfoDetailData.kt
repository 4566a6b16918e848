package com.cyvozo.teacher.am.model

import java.io.Serializable

class QueryExamInfoDetailData : Serializable {
    var duration: Int? = null
    var examInfoProfile: List<ExamInfoProfile>? = null
    var name: String? = null
    var questionCount: Int? = null
    var state: Int? = null
    var totalScore: Int? = null

    /** One section of the paper: its question type, count and score. */
    class ExamInfoProfile : Serializable {
        var serialName: String? = null
        var questionCount: Int? = null
        var totalScore: Int? = null
    }
}
