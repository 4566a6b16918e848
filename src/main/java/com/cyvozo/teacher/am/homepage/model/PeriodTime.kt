/*
 * A start and an end in minutes, both 0 by default. Java also gets a no-argument constructor.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class PeriodTime @JvmOverloads constructor(
    var startMinute: Int = 0,
    var endMinute: Int = 0
) : Serializable
