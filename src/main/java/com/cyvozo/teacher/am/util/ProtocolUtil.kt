package com.cyvozo.teacher.am.util

/** Whether the cooperation agreement is offered; the About page always offers it. */
object ProtocolUtil {
    @JvmStatic
    fun isProtocolVisible(): Boolean = true
}
