package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankPageData(
    var arg0: String? = null,
    var update: Any? = null,
    var arg2: Boolean = false,
    var list: List<Any>? = null
) : Serializable, HolderData {
    var detail: String? = null
    var label: String? = null
    var showAll: Boolean = false
}
