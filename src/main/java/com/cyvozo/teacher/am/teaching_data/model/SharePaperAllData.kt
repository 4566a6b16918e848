package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperAllData(
    var checked: String = "",
    var label: Boolean = false
) : Serializable, HolderData
