/*
 * BusEvent carrying an Int authorId, which defaults to 0, for subscribers.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class SendCakeSuccessEvent(
    var authorId: Int = 0
) : Serializable, BusEvent
