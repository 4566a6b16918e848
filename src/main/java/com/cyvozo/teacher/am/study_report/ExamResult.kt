package com.cyvozo.teacher.am.study_report

/** One exam result as the add/look screens show it; every field is empty on a blank form. */
class ExamResult(
        val score: String? = null,
        val totalScore: String? = null,
        val date: Long? = null,
        val classRank: Int? = null,
        val gradeRank: Int? = null,
        val type: String? = null,
        val pictureList: List<String>? = null
)
