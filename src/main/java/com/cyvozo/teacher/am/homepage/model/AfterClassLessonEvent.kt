/*
 * Reports analytics for the after-class review list: a course click, and three action clicks that
 * share one event name and are told apart by label.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * @Description:课后评阅列表事件上报
 */
class AfterClassLessonEvent : AbsLessonHolderEvent() {
    /**
     * isSmallClass is unused, so small and regular lessons log the same event.
     */
    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        EventStatisticUtils.onEvent(App.instance, "课程管理-课后评阅列表-点击课程")
    }

    /**
     * 课后评阅列表点击操作“填写总结”
     */
    override fun onEvent4() {
        // super runs first, so the base EventReporter handling precedes the labeled event.
        super.onEvent4()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课后评阅列表-点击操作", "填写总结")
    }

    /**
     * 课后评阅列表点击操作“布置作业”
     */
    override fun onEvent5() {
        super.onEvent5()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课后评阅列表-点击操作", "布置作业")
    }

    /**
     * 课后评阅列表点击操作“批改作业”
     */
    override fun onEvent6() {
        super.onEvent6()
        EventStatisticUtils.onEventWithLabel(App.instance, "课程管理-课后评阅列表-点击操作", "批改作业")
    }

    /**
     * LessonHolder hands this to the action bar as the source page.
     */
    override fun fromPageName(): String {
        return "课后评阅列表"
    }
}
