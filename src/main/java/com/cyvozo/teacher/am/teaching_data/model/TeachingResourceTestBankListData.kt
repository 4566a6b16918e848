package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankListData(
    var arg0: Any? = null
) : Serializable, HolderData {
    var list: String? = null
}
