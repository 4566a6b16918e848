/*
 * Row carrying the daily items and the hot topics together. Either list may be null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeDailyAndTopic(
    var dailyList: List<CollegeDaily>? = null,
    var topics: List<ZmHotTopic>? = null
) : Serializable, HolderData
