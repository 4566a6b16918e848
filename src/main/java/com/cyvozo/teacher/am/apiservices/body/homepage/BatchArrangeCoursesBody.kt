/*
 * Serializable body with nullable studentId and openTimes; nested OpenTime holds lesLastMins and
 * lesStartTime, defaulting to 0 and an empty string.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class BatchArrangeCoursesBody @JvmOverloads constructor(
    var studentId: Any? = null,
    var openTimes: Any? = null
) : Serializable {
    class OpenTime : Serializable {
        var lesLastMins: Int = 0
        var lesStartTime: String = ""
    }
}
