/*
 * A question-bank child entry: its id, name and question count.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class QuestionBankChildModel : Serializable {
    var id: Int = 0
    var name: String = ""
    var questionNum: Int = 0
}
