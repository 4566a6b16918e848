package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class VideoTopicListData(
    var detail: String? = null,
    var label: String? = null,
    var teachingSkill: Any? = null
) : Serializable, HolderData {
    var list: List<Any> = emptyList()
}
