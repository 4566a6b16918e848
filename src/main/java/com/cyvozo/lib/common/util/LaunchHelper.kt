package com.cyvozo.lib.common.util

import android.os.SystemClock

/**
 * Marks the start of the app process: the Application calls init() first in onCreate.
 * Nothing in the app shows more of its work, so it only keeps the launch time.
 */
object LaunchHelper {
    @JvmStatic
    var launchTime = 0L
        private set

    @JvmStatic
    fun init() {
        launchTime = SystemClock.elapsedRealtime()
    }
}
