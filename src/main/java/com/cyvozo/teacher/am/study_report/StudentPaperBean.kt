package com.cyvozo.teacher.am.study_report

import java.io.Serializable

/** A student's uploaded exam paper, as the paper list returns it. */
class StudentPaperBean : Serializable {
    var id: Int? = null
    var stuGrade: String? = null
    var fullMark: String? = null
    var examTime: Long? = null
    var classRanking: Int? = null
    var schoolRanking: Int? = null
    var examType: String? = null
    var paperImageUrl: String? = null

    /** The paper photos, stored comma-separated. */
    fun pictureList(): List<String> = paperImageUrl?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
}
