/*
 * Must-learn row with finished and total thematic counts plus the thematic list, all nullable.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.model.MustLearnThematic
import java.io.Serializable

class MustLearnData : Serializable, HolderData {
    var finishedThematicNum: Int? = null
    var thematicInfoList: List<MustLearnThematic>? = null
    var totalThematicNum: Int? = null
}
