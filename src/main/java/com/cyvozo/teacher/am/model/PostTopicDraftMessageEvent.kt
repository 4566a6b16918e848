/*
 * Bus event with an Int message and a String position, defaulting to 0 and to empty.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class PostTopicDraftMessageEvent : Serializable, BusEvent {
    var message: Int = 0
    var position: String = ""
}
