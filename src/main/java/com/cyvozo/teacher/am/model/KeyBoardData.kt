/*
 * Passes the time digits straight to SelectClassTimeEvent and adds a period flag; each defaults to
 * zero or false.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.homepage.model.SelectClassTimeEvent

class KeyBoardData @JvmOverloads constructor(
    hourTens: Int = 0,
    hourOnes: Int = 0,
    minuteTens: Int = 0,
    minuteOnes: Int = 0,
    var periodFlag: Boolean = false
) : SelectClassTimeEvent(hourTens, hourOnes, minuteTens, minuteOnes)
