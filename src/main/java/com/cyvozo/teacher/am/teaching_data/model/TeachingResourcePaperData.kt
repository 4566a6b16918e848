package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourcePaperData(
    var id: Int? = null,
    var title: Any? = null,
    var bgRes: List<Any>? = null
) : Serializable, HolderData {
    var label: String? = null
}
