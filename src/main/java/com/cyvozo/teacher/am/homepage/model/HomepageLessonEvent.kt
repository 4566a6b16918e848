/*
 * Adds homepage analytics to the lesson-holder event hooks inherited from AbsLessonHolderEvent.
 * Each of the four action overrides runs the parent's handling first and then records three events
 * through EventStatisticUtils. Those three events are a shared children-business event, a plain
 * event and a labelled click-count event.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

class HomepageLessonEvent : AbsLessonHolderEvent() {
    /**
     * This page name is returned to the parent class, which decides where it is used.
     */
    override fun fromPageName(): String {
        return "首页日历"
    }

    override fun onEventA1() {
        super.onEventA1()
        // The label keeps the hyphen: indexOf("-") on "首页日历-补充课程内容" returns 4, so substring(4)
        // yields "-补充课程内容". The three later overrides build their labels the same way.
        EventStatisticUtils.onChildrenBUEventWithLabel(
            App.getInstance(),
            "少儿-功能-点击任一1对1课程操作",
            "首页日历-补充课程内容".substring("首页日历-补充课程内容".indexOf("-"))
        )
        EventStatisticUtils.onEvent(App.getInstance(), "首页日历-补充课程内容")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "首页日历-点击操作+1", "首页日历-补充课程内容")
    }

    override fun onEventB1() {
        super.onEventB1()
        EventStatisticUtils.onChildrenBUEventWithLabel(
            App.getInstance(),
            "少儿-功能-点击任一1对1课程操作",
            "首页日历-布置作业".substring("首页日历-布置作业".indexOf("-"))
        )
        EventStatisticUtils.onEvent(App.getInstance(), "首页日历-布置作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "首页日历-点击操作+1", "首页日历-布置作业")
    }

    override fun onEventB3() {
        super.onEventB3()
        EventStatisticUtils.onChildrenBUEventWithLabel(
            App.getInstance(),
            "少儿-功能-点击任一1对1课程操作",
            "首页日历-批改作业".substring("首页日历-批改作业".indexOf("-"))
        )
        EventStatisticUtils.onEvent(App.getInstance(), "首页日历-批改作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "首页日历-点击操作+1", "首页日历-批改作业")
    }

    override fun onEventC1() {
        super.onEventC1()
        EventStatisticUtils.onChildrenBUEventWithLabel(
            App.getInstance(),
            "少儿-功能-点击任一1对1课程操作",
            "首页日历-填写总结".substring("首页日历-填写总结".indexOf("-"))
        )
        EventStatisticUtils.onEvent(App.getInstance(), "首页日历-填写总结")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "首页日历-点击操作+1", "首页日历-填写总结")
    }

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        // Small-class lessons log only the children-business event, while one-to-one lessons also
        // log the homecalendar event. Both calls pass a null label.
        if (isSmallClass) {
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一小班课课程信息", null)
        } else {
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一1对1课程信息", null)
            EventStatisticUtils.onEvent(App.getInstance(), "homecalendar_clickclassdetail")
        }
    }
}
