package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Phase @JvmOverloads constructor(
    var checked: Int? = null,
    var id: String = "",
    var currentPhaseId: Any? = null
) : Serializable, HolderData {
    var value: String? = null
}
