/*
 * Bus event carrying an untyped measured width and height plus x and y, both starting at 0.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class StudentClockInEnterPositionEvent(
    var measuredWidth: Any? = null,
    var measuredHeight: Any? = null
) : Serializable, BusEvent {
    var x: Int = 0
    var y: Int = 0
}
