/*
 * Reports analytics for the lesson-arranged-success page. A course click sends one event, and five
 * action callbacks each send one shared action event after the base handler runs.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * @Description: 开课成功列表事件上报
 */
class ArrangeSuccessLessonEvent : AbsLessonHolderEvent() {
    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程详情")
    }

    /**
     * No label is attached, so the data cannot tell onEvent1, onEvent2, onEvent3, onEventA1 and
     * onEventB1 apart.
     */
    override fun onEvent1() {
        super.onEvent1()
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程操作")
    }

    override fun onEvent2() {
        super.onEvent2()
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程操作")
    }

    override fun onEvent3() {
        super.onEvent3()
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程操作")
    }

    override fun onEventA1() {
        super.onEventA1()
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程操作")
    }

    override fun onEventB1() {
        super.onEventB1()
        EventStatisticUtils.onEvent(App.instance, "开课成功页-点击课程操作")
    }

    /**
     * LessonHolder hands this to the action bar as the source page.
     */
    override fun fromPageName(): String {
        return "开课成功页"
    }
}
