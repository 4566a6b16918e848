package com.cyvozo.teacher.am.homepage.questions_bank_lib.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class WrongQuestionsModel : Serializable, HolderData {
    var amount: String? = null
    var children: String? = null
    var id: Int = 0
    var isExpanded: Boolean = false
    var name: String = ""
    var type: Int = 0
}
