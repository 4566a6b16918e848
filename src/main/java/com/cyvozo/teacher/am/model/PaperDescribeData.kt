package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PaperDescribeData(
    var count: String? = null,
    var serialName: Any? = null,
    var order: String? = null,
    var score: String? = null
) : Serializable, HolderData {
    var type: String? = null
}
