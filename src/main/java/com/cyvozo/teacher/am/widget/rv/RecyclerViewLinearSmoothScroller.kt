package com.cyvozo.teacher.am.widget.rv

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a target item to the top of the list. */
class RecyclerViewLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
