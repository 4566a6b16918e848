package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeHomeData(
    var isPracticed: String? = null,
    var arg1: String? = null,
    var historyList: Boolean = false,
    var arg3: Any? = null,
    var arg4: String? = null,
    var arg5: Boolean = false
) : Serializable, HolderData
