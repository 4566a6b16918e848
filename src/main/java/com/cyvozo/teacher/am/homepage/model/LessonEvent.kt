package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class LessonEvent : Serializable, BusEvent {
    var arrangeSuccessLessonEvent: String? = null
    var beforeClassLessonEvent: String? = null
    var commonLessonEvent: String? = null
    var homeWorkAssignmentLessonEvent: String? = null
    var studentHistoryLessonEvent: String? = null
}
