package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourcePaperData(
    var id: Int = 0,
    var title: Any? = null,
    var bgRes: Int = 0
) : Serializable, HolderData {
    var label: String? = null
}
