package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankPageData(
    var detail: String? = null,
    var update: Any? = null,
    var label: Boolean = false,
    var list: List<HolderData> = emptyList()
) : Serializable, HolderData {
    var showAll: Boolean = false
}
