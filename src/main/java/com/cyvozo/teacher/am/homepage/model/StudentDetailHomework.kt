package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailHomework(
    var info: String? = null,
    var list: String? = null
) : Serializable, HolderData
