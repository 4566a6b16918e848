package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeAction(
    var arg0: String? = null,
    var icon_student_clock_in: Any? = null,
    var arg2: Any? = null,
    var arg3: String? = null,
    var waitFollowUpAndAnswerNum: Any? = null,
    var arg5: Any? = null
) : Serializable, HolderData {
    var count: String? = null
    var homePath: String? = null
    var iconRes: Int? = null
    var label: String? = null
    var showNew: Int? = null
}
