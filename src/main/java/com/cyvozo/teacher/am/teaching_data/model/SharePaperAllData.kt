package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperAllData(
    var arg0: String? = null,
    var arg1: Boolean = false
) : Serializable, HolderData {
    var checked: Boolean = false
    var label: String? = null
}
