package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

/** One page of daily-practice records; nextPage is the page to ask for next. */
class DailyPracticeRecordDetailBean(
    var nextPage: Int? = null,
    var hasNextPage: Boolean? = null,
    var list: List<DailyPracticeRecordBean>? = null
) : Serializable
