package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class EmptyData : Serializable, HolderData {
    var imgRes: List<Any>? = null
    var msg: String? = null
}
