/*
 * Paging and start-time request fields, typed Any so callers may pass any value.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class DailyPracticeRecordDetailParam(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var searchBeginTime: Any? = null
) : Serializable
