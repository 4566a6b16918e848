package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

/** The four digits of a time typed on the keypad (HHmm); KeyBoardView posts it as its KeyBoardData. */
open class SelectClassTimeEvent(var n1: Int = 0, var n2: Int = 0, var n3: Int = 0, var n4: Int = 0) : Serializable, BusEvent
