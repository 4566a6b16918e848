/*
 * A BusEvent carrying a date string and a time string, both empty unless given.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class ChangeDateTimeEvent @JvmOverloads constructor(
    var date: String = "",
    var time: String = ""
) : Serializable, BusEvent
