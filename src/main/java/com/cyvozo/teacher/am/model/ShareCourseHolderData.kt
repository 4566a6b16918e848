package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ShareCourseHolderData(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: String? = null,
    var arg3: String? = null
) : Serializable, HolderData {
    var description: String? = null
    var shareUrl: String? = null
    var successMsg: String? = null
    var title: String? = null
}
