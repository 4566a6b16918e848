package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeAction(
    var count: String? = null,
    var icon_student_clock_in: Any? = null,
    var homePath: String? = null,
    var iconRes: String? = null,
    var waitFollowUpAndAnswerNum: Any? = null,
    var label: String? = null
) : Serializable, HolderData {
    var showNew: Int? = null
}
