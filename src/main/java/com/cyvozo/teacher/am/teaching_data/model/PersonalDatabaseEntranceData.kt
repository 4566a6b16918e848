package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PersonalDatabaseEntranceData(
    var arg0: String? = null
) : Serializable, HolderData {
    var label: String? = null
}
