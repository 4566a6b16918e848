/*
 * Reports analytics for the before-class preparation list: course clicks, plus three action clicks
 * that share one event name and are told apart by label.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

class BeforeClassLessonEvent : AbsLessonHolderEvent() {
    /**
     * isSmallClass is unused, so both lesson kinds log the same event.
     */
    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        EventStatisticUtils.onEvent(App.instance, "课程管理-课前备课列表-点击课程")
    }

    /**
     * 课前备课列表点击操作“补充内容”
     */
    override fun onEvent1() {
        super.onEvent1()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课前备课列表-点击操作", "补充内容")
    }

    /**
     * 课前备课列表点击操作“选择课件”
     */
    override fun onEvent2() {
        super.onEvent2()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课前备课列表-点击操作", "选择课件")
    }

    /**
     * 课前备课列表点击操作“选择作业”
     */
    override fun onEvent3() {
        super.onEvent3()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课前备课列表-点击操作", "选择作业")
    }

    /**
     * LessonHolder hands this to the action bar as the page name.
     */
    override fun fromPageName(): String {
        return "课前备课列表"
    }
}
