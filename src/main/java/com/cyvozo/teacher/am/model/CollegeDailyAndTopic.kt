package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeDailyAndTopic : Serializable, HolderData {
    var dailyList: List<Any>? = null
    var topics: List<Any>? = null
}
