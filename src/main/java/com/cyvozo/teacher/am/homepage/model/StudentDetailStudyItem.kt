package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailStudyItem(
    var eventId: String? = null,
    var label: String? = null,
    var unit: String? = null,
    var value: String? = null
) : Serializable, HolderData
