/*
 * Logs a statistics event when a course detail is opened from the student detail page's list of
 * past lessons in this subject; its page name is empty.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * 学生详情 已上本学科课程 事件
 */
class StudentHistoryLessonEvent : AbsLessonHolderEvent() {
    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        EventStatisticUtils.onEvent(App.getInstance(), "学生详情页-已上本学科课程-详情打开")
    }
    override fun fromPageName(): String {
        return ""
    }
}
