package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Phase @JvmOverloads constructor(
    var arg0: Int? = null,
    var arg1: String? = null,
    var currentPhaseId: Any? = null
) : Serializable, HolderData {
    var checked: Boolean = false
    var id: Int? = null
    var value: String? = null
}
