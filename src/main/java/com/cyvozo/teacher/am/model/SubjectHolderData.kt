package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** A subject tab of the paper list: its name, code, position, whether it is the current one, and its id. */
class SubjectHolderData(
    var name: String? = null,
    var code: String? = null,
    var index: Int = 0,
    var selected: Boolean = false,
    var id: Int? = null
) : Serializable, HolderData
