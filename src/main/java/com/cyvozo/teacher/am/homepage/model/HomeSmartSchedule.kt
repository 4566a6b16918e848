package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeSmartSchedule : Serializable, HolderData {
    var edition: String? = null
    var grade: String? = null
    var knowledgePoint: String? = null
    var lessonEndTime: String? = null
    var lessonStartTime: String? = null
    var model: String? = null
}
