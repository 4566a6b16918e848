package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailIntimacyItem(
    var label: String? = null,
    var unit: Int? = null,
    var value: String? = null
) : Serializable, HolderData
