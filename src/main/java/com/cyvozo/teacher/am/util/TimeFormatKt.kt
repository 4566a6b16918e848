@file:JvmName("TimeFormatKt")
package com.cyvozo.teacher.am.util

import com.cyvozo.teacher.common.util.NumberFormatUtils

/** A duration in seconds as mm:ss. */
fun Int.timeStamp2Duration(): String = NumberFormatUtils.formatDuration(this)
