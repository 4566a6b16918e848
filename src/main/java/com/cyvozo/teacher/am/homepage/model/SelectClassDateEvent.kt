/*
 * Bus event carrying a chosen class date string, empty by default.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class SelectClassDateEvent @JvmOverloads constructor(
    var date: String = ""
) : Serializable, BusEvent
