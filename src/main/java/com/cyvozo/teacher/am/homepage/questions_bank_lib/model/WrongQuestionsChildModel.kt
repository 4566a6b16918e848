/*
 * Serializable leaf row of the wrong-question tree, holding an amount text, an id, a name and a
 * type. It also implements HolderData.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class WrongQuestionsChildModel : Serializable, HolderData {
    var amount: String? = null
    var id: Int = 0
    var name: String = ""
    var type: Int = 0
}
