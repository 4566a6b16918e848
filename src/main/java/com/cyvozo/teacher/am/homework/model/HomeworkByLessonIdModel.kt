/*
 * Serializable homework of one lesson: header fields plus question entries, each with a score and
 * an optional question body whose children carry their own ids and scores.
 */
package com.cyvozo.teacher.am.homework.model

import java.io.Serializable

class HomeworkByLessonIdModel : Serializable {
    var compositionMode: Int = 0
    var homeworkId: Int = 0
    /**
     * The list is non-null, but its elements may be null.
     */
    var homeworkLessonQuestionDTOList: List<HomeworkLessonQuestionDTO?> = emptyList()
    var name: String = ""
    var questionAmount: Int = 0
    var repoId: Int = 0
    var totalScore: Int = 0
    var isZmgHomework: Boolean = false
    class HomeworkLessonQuestionDTO : Serializable {
        /**
         * Here questionId is a nullable String, while Child.questionId is a non-null Int.
         */
        var questionId: String? = null
        var score: Int = 0
        var questionOutputDTO: QuestionOutputDTO? = null
    }
    class QuestionOutputDTO : Serializable {
        var children: List<Child?>? = null
        class Child : Serializable {
            var questionId: Int = 0
            var score: Int = 0
        }
    }
}
