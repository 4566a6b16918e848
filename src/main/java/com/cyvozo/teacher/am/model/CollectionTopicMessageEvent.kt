/*
 * Bus event carrying a message and a topic id, with empty text and 0 as defaults.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class CollectionTopicMessageEvent : Serializable, BusEvent {
    var message: String = ""
    var topicId: Int = 0
}
