/*
 * One step in a ticket's progress track. isLast is false unless set, and status may be null.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Tracks : Serializable, HolderData {
    var created: String? = null
    var desc: String? = null
    var isLast: Boolean = false
    var name: String? = null
    var status: Int? = null
}
