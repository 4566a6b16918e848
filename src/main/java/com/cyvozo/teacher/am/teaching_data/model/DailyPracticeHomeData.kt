package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData

/** The daily-practice card: recent days (historyList) and whether today's practice was started. */
class DailyPracticeHomeData(
    var title: String?,
    var tip: String?,
    var historyList: List<HolderData>,
    var labelList: List<HolderData>,
    var avatar: String?,
    var isPracticed: Boolean
) : HolderData {
    constructor(historyList: List<HolderData>, tip: String?, isPracticed: Boolean) :
        this(null, tip, historyList, emptyList(), null, isPracticed)
}
