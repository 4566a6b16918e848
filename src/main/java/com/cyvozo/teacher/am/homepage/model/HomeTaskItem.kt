package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTaskItem : Serializable, HolderData {
    var cover: Int? = null
    var description: String? = null
    var label: String? = null
}
