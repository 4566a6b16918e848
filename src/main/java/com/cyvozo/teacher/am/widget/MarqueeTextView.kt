/*
 * Single-line TextView that scrolls its text as a marquee, repeating without limit.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import kotlin.jvm.JvmOverloads

/**
 * 解决跑马灯失效
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {


    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * TextView animates a marquee only while focused, so always reporting focus keeps it scrolling
     * without real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
