package com.cyvozo.teacher.am.study_report

import com.cyvozo.lib.common.adapter.HolderData

/** One row of the result history: date, score text and the paper it opens. */
class HistoryResultData(
        val date: String,
        val result: String,
        val bean: StudentPaperBean,
        val stuId: Int?,
        val grade: String?,
        val subject: String?
) : HolderData
