/*
 * Callbacks ActivityTracker invokes when the app enters the foreground or background.
 */
package com.cyvozo.lib.common.util

interface ForegroundListener {
    fun onForeground()
    fun onBackground()
}
