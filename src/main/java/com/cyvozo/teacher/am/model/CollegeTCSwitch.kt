package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTCSwitch : Serializable, HolderData {
    var phaseId: String? = null
    var phases: List<Any>? = null
    var type: Int? = null
}
