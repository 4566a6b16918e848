package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeDailyAndTopic(
    var newTeacherDailys: Any? = null,
    var newTopicCollections: Any? = null
) : Serializable, HolderData {
    var dailyList: List<HolderData> = emptyList()
    var topics: List<Any>? = null
}
