/*
 * Bus event with untyped position and message and an Int topic id; @JvmOverloads gives Java
 * callers shorter constructors.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class DeleteTopicMessageEvent @JvmOverloads constructor(
    var position: Any? = null,
    var message: String? = null,
    var topicId: Int = 0
) : Serializable, BusEvent
