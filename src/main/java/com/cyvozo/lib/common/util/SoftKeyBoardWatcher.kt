package com.cyvozo.lib.common.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens (with the height it covers) or closes, from the visible
 * height of the activity's root view; subclasses move [targetView] out of its way by [diff].
 */
abstract class SoftKeyBoardWatcher(protected val activityRootView: View) {
    protected var targetView: View? = null
    protected var diff = 0
    private var open = false

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        activityRootView.getWindowVisibleDisplayFrame(rect)
        val height = activityRootView.rootView.height
        val heightDiff = height - rect.height()
        // More than a quarter of the screen hidden counts as the keyboard.
        if (heightDiff > height / 4) {
            if (!open) {
                open = true
                onKeyBoardOpen(heightDiff)
            }
        } else if (open) {
            open = false
            onKeyBoardClose()
        }
    }

    abstract fun onKeyBoardOpen(heightDiff: Int)

    abstract fun onKeyBoardClose()

    fun watch(target: View) {
        targetView = target
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun unWatch() {
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        targetView = null
    }
}
