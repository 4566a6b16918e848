/*
 * Builds a full-screen popup that places caller-supplied filter content above a commit button.
 * Subclasses act on a commit through onCommit, and the popup records that a commit happened.
 */
package com.cyvozo.teacher.am.course_arranging.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.MyPopupWindow

/**
 * Full-screen filter popup that hosts [content] above a commit button; tapping the mask dismisses it.
 */
abstract class CommonFilterPopupWindow(content: View, context: Context) : MyPopupWindow() {

    /**
     * Only the commit button sets this to true. Dismissing through the mask leaves it unchanged,
     * so callers reset it with setCommitted.
     */
    private var isCommitted = false
    private val flContent: FrameLayout
    private val tvCommit: RadiusTextView
    private val vMask: View

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_ppw_test_lesson_square_filter, null, false)
        flContent = contentView.findViewById(R.id.flContent)
        tvCommit = contentView.findViewById(R.id.tvCommit)
        vMask = contentView.findViewById(R.id.vMask)
        // With focus and outside touches enabled, taps outside the window and the back key close
        // the popup. The transparent drawable keeps the full-screen area see-through.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        tvCommit.setOnClickListener {
            // The flag is set before onCommit runs, so the subclass already sees isCommitted() as
            // true inside it.
            isCommitted = true
            onCommit()
        }
        vMask.setOnClickListener {
            dismiss()
        }
        flContent.addView(content)
    }

    fun setCommitted(committed: Boolean) {
        isCommitted = committed
    }

    fun isCommitted() = isCommitted

    abstract fun onCommit()
}
