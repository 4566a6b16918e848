package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourcePaperListData(
    var arg0: String? = null,
    var update: Any? = null,
    var arg2: Boolean = false,
    var list2: Any? = null
) : Serializable, HolderData {
    var detail: String? = null
    var label: String? = null
    var list: String? = null
    var showAll: Boolean = false
}
