/*
 * Bus event carrying a nullable mode code and a selected flag that defaults to false.
 */
package com.cyvozo.teacher.am.student_clock_in.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class LikeOrCommentEvent : Serializable, BusEvent {
    var mode: Int? = null
    var selected: Boolean = false
}
