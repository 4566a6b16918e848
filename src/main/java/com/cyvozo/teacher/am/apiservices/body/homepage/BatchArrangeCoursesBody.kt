package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class BatchArrangeCoursesBody @JvmOverloads constructor(
    var studentId: Any? = null,
    var openTimes: Any? = null
) : Serializable {
    class OpenTime : Serializable {
        var lesLastMins: List<Any> = emptyList()
        var lesStartTime: Long = 0
    }
}
