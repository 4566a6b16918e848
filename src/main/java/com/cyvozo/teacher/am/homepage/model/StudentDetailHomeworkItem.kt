package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailHomeworkItem(
    var commonItem: String? = null,
    var homeworkCenterBean: String? = null
) : Serializable, HolderData
