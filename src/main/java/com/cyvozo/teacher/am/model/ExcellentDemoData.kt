package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ExcellentDemoData : Serializable, HolderData {
    var videoList: List<Any>? = null
}
