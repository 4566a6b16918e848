/*
 * A concrete centre view whose child is an inflated loading layout, centred within the visible
 * part of the view as it scrolls.
 */
package com.cyvozo.lib.common.view.center_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cyvozo.lib.common.R

class CenterDataLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AbsCenterView(
        createView(context),
        context,
        attrs,
        defStyleAttr
) {
    init {
        // This is set after the superclass init; because the mode is read at each pre-draw, it
        // applies from the first frame.
        inCenter = CenterMode.CENTER_IN_SCROLL
    }

    companion object {
        /**
         * This lives in the companion because it runs before the superclass constructor, when no
         * instance members exist yet.
         */
        private fun createView(context: Context): View =
                LayoutInflater.from(context).inflate(R.layout.__common_center_data_loading, null, false)
    }
}
