/*
 * Serializable body with nullable couId, gradeCode and timeRangeListBeans; nested
 * TimeRangeListBean holds an Int duration and a String startTime.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class OpenRegularLessonBody @JvmOverloads constructor(
    var couId: Any? = null,
    var gradeCode: Any? = null,
    var timeRangeListBeans: Any? = null
) : Serializable {
    class TimeRangeListBean : Serializable {
        var duration: Int = 0
        var startTime: String = ""
    }
}
