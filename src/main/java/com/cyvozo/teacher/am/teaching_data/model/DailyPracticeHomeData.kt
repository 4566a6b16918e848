package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeHomeData(
    var arg0: String? = null,
    var arg1: String? = null,
    var arg2: Boolean = false,
    var arg3: Any? = null,
    var arg4: String? = null,
    var arg5: Boolean = false
) : Serializable, HolderData {
    var historyList: List<Any>? = null
    var isPracticed: Boolean = false
}
