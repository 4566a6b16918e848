/*
 * Bus event whose only content is an integer type, 0 by default.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class CourseTableMessageEvent(
    var type: Int = 0
) : Serializable, BusEvent
