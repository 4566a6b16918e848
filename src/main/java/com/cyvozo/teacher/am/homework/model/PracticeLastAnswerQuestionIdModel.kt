/*
 * Serializable pair of nullable ids for the last answered question and its chapter; both stay null
 * when absent.
 */
package com.cyvozo.teacher.am.homework.model

import java.io.Serializable

class PracticeLastAnswerQuestionIdModel : Serializable {
    var answerQuestionId: Int? = null
    var chapterId: Int? = null
}
