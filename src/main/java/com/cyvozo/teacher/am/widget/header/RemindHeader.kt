/*
 * A TextView styled in code with 12 sp text, fixed text and background colours, and padding of 12
 * dp at the sides and half that above and below; setRemind sets its text from a string resource.
 */
package com.cyvozo.teacher.am.widget.header

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/** A notice fixed above a list. */
class RemindHeader(context: Context) : AppCompatTextView(context) {
    init {
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        textSize = 12f
        setTextColor(0xFFFF8A00.toInt())
        setBackgroundColor(0xFFFFF7E6.toInt())
    }

    fun setRemind(@StringRes remind: Int) = setText(remind)
}
