/*
 * Bus event that carries a message string, empty by default. @JvmOverloads gives Java a
 * no-argument constructor.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class UpdateMessageEvent @JvmOverloads constructor(
    var message: String = ""
) : Serializable, BusEvent
