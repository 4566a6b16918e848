/*
 * One must-learn thematic with finished and total video counts. Every field is nullable.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class MustLearnThematic : Serializable, HolderData {
    var finishVideoNum: Int? = null
    var id: Int? = null
    var name: String? = null
    var totalNum: Int? = null
}
