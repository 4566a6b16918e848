package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeEntranceData(
    var detail: String? = null,
    var label: String? = null
) : Serializable, HolderData
