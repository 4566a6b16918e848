package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** Today's figures on the home page and the latest messages. */
class HomeSummaryBean(
    var waitAttendLessons: String? = null,
    var attendedHours: String? = null,
    var winRate: String? = null,
    var messages: List<Message>? = null
) : Serializable {
    class Message(var title: String? = null, var date: String? = null, var haveRead: Boolean? = null) : Serializable
}
