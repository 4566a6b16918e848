/*
 * Records analytics events for lesson actions taken from the course calendar page, by overriding
 * hooks of AbsLessonHolderEvent. Each action hook runs the parent's version first, then sends one
 * plain calendar event and one labelled event under a shared calendar click counter, so that
 * counter totals clicks across all four actions. onCourseDetailEvent chooses its events by whether
 * the lesson is a small class.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

internal class CalendarLessonEvent : AbsLessonHolderEvent() {

    override fun onEventA1() {
        super.onEventA1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程日历-补充课程内容")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程日历-点击操作+1", "课程日历-补充课程内容")
    }

    /**
     * This fixed name is returned however the calendar was reached, unlike CommonLessonEvent,
     * whose name depends on a flag.
     */
    override fun fromPageName() = "课程日历"

    override fun onEventB1() {
        super.onEventB1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程日历-布置作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程日历-点击操作+1", "课程日历-布置作业")
    }

    override fun onEventB3() {
        super.onEventB3()
        EventStatisticUtils.onEvent(App.getInstance(), "课程日历-批改作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程日历-点击操作+1", "课程日历-批改作业")
    }

    override fun onEventC1() {
        super.onEventC1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程日历-填写总结")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程日历-点击操作+1", "课程日历-填写总结")
    }

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        if (isSmallClass) {
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一小班课课程信息", null)
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-课程日历-点击小班课课程", null)
        } else {
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一1对1课程信息", null)
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-课程日历-点击1对1课程", null)
            // Only the one-to-one branch also sends the calendar's plain course-detail event;
            // small-class taps skip it.
            EventStatisticUtils.onEvent(App.getInstance(), "课程日历-点击课程详情")
        }
        // Sent after either branch, so every course tap on the calendar records this month-card
        // event.
        EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "classschedule_month_clickclasscard", null)
    }

}
