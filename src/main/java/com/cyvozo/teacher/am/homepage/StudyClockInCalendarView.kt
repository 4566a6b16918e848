package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean

/** What the study clock-in presenter reports to its screen. */
interface StudyClockInCalendarView : BaseV {
    fun getTaskDetail(bean: StudyCheckInTaskDetailBean)
    fun checkInLikeSuccess()
    fun studyCheckInCommentSuccess()
    fun cancelTaskSuccess()
    fun showError()
}
