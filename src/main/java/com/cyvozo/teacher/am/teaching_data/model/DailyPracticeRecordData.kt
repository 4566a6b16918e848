package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeRecordData(
    var arg0: String? = null,
    var dts: Any? = null
) : Serializable, HolderData {
    var label: String? = null
    var value: String? = null
}
