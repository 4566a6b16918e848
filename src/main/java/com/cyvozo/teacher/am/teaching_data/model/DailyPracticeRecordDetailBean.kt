package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

/** One page of daily-practice records; nextPage is the page to ask for next. */
class DailyPracticeRecordDetailBean(
    var nextPage: Int? = null,
    var hasNextPage: Boolean? = null,
    var list: List<DailyPracticeStaticsBean>? = null
) : Serializable

/** One row of the practiced-question distribution: a name and how many questions were done. */
class DailyPracticeStaticsBean(
    var name: String? = null,
    var questionNum: Int? = null
) : Serializable
