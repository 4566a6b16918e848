/*
 * Records analytics for lessons on the homework-assignment page, overriding only the page name and
 * the course-detail event.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils

internal class HomeWorkAssignmentLessonEvent : AbsLessonHolderEvent() {

    override fun fromPageName() = "布置作业"

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        // The one-to-one event is sent whatever value isSmallClass has.
        EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一1对1课程信息", null)
    }

}
