package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTitle : Serializable, HolderData {
    var title: String? = null
}
