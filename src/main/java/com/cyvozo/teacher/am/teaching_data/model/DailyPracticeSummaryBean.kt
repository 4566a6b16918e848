package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

/** dailyPracticeSummary's answer: the recent days' states and today's tip. */
class DailyPracticeSummaryBean(
    var historyList: List<DailyPracticeHistoryData>? = null,
    var tip: String? = null,
    var practiced: Boolean? = null
) : Serializable {
    fun toDailyPracticeHomeData() = DailyPracticeHomeData(historyList.orEmpty(), tip, practiced == true)
}
