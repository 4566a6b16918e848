/*
 * A question-bank filter option whose subject and textbook choices are nested ChildModel lists,
 * each keeping its own isSelected flag.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel.ChildModel
import java.io.Serializable

class QuestionBankFilterModel : Serializable {
    var id: Int = 0
    var name: String = ""
    var phaseId: Int = 0
    var subjectList: List<ChildModel> = emptyList()
    var textbook: List<ChildModel> = emptyList()
    var isSelected: Boolean = false
    class ChildModel @JvmOverloads constructor(
        var id: Int = 0,
        var name: String = ""
    ) : Serializable {
        var isSelected: Boolean = false
    }
}
