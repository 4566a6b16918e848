package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PaperDescribeData(
    var arg0: Any? = null,
    var serialName: Any? = null,
    var arg2: String? = null,
    var arg3: String? = null
) : Serializable, HolderData {
    var count: String? = null
    var order: String? = null
    var score: String? = null
    var type: String? = null
}
