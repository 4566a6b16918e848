package com.cyvozo.teacher.am.model

import java.io.Serializable

/** One exam paper of the teacher-certificate bank and how far the teacher got; state 4 is finished. */
class ExamInfo(
    var eiid: Int? = null,
    var epId: Int? = null,
    var name: String? = null,
    var questionCount: Int? = null,
    var answeredCount: Int? = null,
    var totalScore: Int? = null,
    var score: String? = null,
    var state: Int? = null,
    var examInfoType: Int? = null
) : Serializable
