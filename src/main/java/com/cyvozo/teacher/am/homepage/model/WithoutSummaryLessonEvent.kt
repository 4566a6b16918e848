/*
 * Logs the fill-in-summary statistic for unsummarized lessons in the class summary list, from both
 * onEvent4 and onEventC1 after their superclass handling; opening a course detail logs nothing
 * here.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * 课堂总结列表的未总结课程 事件
 */
class WithoutSummaryLessonEvent : AbsLessonHolderEvent() {

    override fun onEvent4() {
        super.onEvent4()
        EventStatisticUtils.onEvent(App.getInstance(), "教学工作台-课程总结-未总结-填写总结")
    }

    override fun onEventC1() {
        super.onEventC1()
        EventStatisticUtils.onEvent(App.getInstance(), "教学工作台-课程总结-未总结-填写总结")
    }

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        // 无对应事件
    }

    override fun fromPageName(): String {
        return "课堂总结列表"
    }
}
