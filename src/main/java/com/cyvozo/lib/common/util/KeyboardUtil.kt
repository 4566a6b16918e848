package com.cyvozo.lib.common.util

import android.graphics.Rect
import android.view.View

/**
 * Watches the soft keyboard over a view's window.
 */
class KeyboardUtil {

    fun interface OnSoftKeyboardListener {
        /**
         * keyboardTop: the y of the keyboard's top edge in the window; keyboardHeight: 0 when hidden.
         */
        fun onSoftKeyboardChanged(isShow: Boolean, keyboardTop: Int, keyboardHeight: Int)
    }

    private var shown = false

    fun addOnSoftKeyboardListener(view: View, listener: OnSoftKeyboardListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val height = view.rootView.height
            val keyboardHeight = height - rect.bottom
            // More than a quarter of the screen hidden counts as the keyboard.
            val isShow = keyboardHeight > height / 4
            if (isShow != shown) {
                shown = isShow
                listener.onSoftKeyboardChanged(isShow, rect.bottom, if (isShow) keyboardHeight else 0)
            }
        }
    }
}
