package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class MustLearnThematic : Serializable, HolderData {
    var name: String? = null
    var isFinished: Boolean = false
}
