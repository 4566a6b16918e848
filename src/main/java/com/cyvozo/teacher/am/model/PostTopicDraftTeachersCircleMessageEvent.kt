/*
 * Bus event with an untyped message and position; unlike PostTopicDraftMessageEvent, both may be
 * null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class PostTopicDraftTeachersCircleMessageEvent @JvmOverloads constructor(
    var message: Any? = null,
    var position: Any? = null
) : Serializable, BusEvent
