package com.cyvozo.teacher.am.homework.model

import java.io.Serializable

class HomeworkByLessonIdModel : Serializable {
    var compositionMode: Int = 0
    var homeworkId: Int = 0
    var homeworkLessonQuestionDTOList: List<Any> = emptyList()
    var name: String = ""
    var questionAmount: Int = 0
    var repoId: Int = 0
    var totalScore: Int = 0
    var isZmgHomework: Boolean = false
}
