package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTCSwitch(
    var phaseId: String? = null,
    var phaseList: Any? = null,
    var type: Int? = null
) : Serializable, HolderData {
    var phases: List<Any>? = null
}
