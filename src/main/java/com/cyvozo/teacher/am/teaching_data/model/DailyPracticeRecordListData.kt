package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class DailyPracticeRecordListData(
    var arg0: Any? = null
) : Serializable
