package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourcePaperListData(
    var detail: String? = null,
    var update: Any? = null,
    var label: Boolean = false,
    var list2: Any? = null
) : Serializable, HolderData {
    var list: List<HolderData> = emptyList()
    var showAll: Boolean = false
}
