package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankData(
    var id: String = "",
    var label: String? = null
) : Serializable, HolderData
