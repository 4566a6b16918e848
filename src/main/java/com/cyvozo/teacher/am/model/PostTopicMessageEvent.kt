/*
 * Bus event with a message and untyped content; type is set after construction and starts at 0.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class PostTopicMessageEvent @JvmOverloads constructor(
    var message: String? = null,
    var content: Any? = null
) : Serializable, BusEvent {
    var type: Int = 0
}
