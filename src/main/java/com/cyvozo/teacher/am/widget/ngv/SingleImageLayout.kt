/*
 * Sizes and places the only child of a ZmNineGridView as one image of fixed height, with width
 * taken from the view's single-image ratio and capped by the content width. measure stores that
 * width in imageWidth and returns the image size plus padding. layout reuses the stored width, so
 * layout depends on an earlier measure.
 */
package com.cyvozo.teacher.am.widget.ngv

import android.view.View
import com.cyvozo.lib.common.extension.dpToPx

class SingleImageLayout : NineGridLayoutStrategy {

    /**
     * Set only by measure and read by layout, so measure must run first.
     */
    private var imageWidth = 0
    /**
     * Image height in pixels, 140 dp by default; it is read by both measure and layout.
     */
    var imageHeight: Int = 140.dpToPx()

    override fun layout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        zmNineGridView: ZmNineGridView
    ) {

        val paddingLeft = zmNineGridView.paddingLeft
        val paddingTop = zmNineGridView.paddingTop
        val r = paddingLeft + imageWidth
        val b = paddingTop + imageHeight

        // Only child 0 is placed, anchored at the top-left padding corner; the passed bounds are
        // ignored.
        zmNineGridView.getChildAt(0).layout(paddingLeft, paddingTop, r, b)
    }

    override fun measure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        zmNineGridView: ZmNineGridView
    ): Pair<Int, Int> {
        // Width follows the single image ratio, capped by the available content width
        imageWidth = Math.min(
            View.MeasureSpec.getSize(widthMeasureSpec) - zmNineGridView.paddingLeft - zmNineGridView.paddingRight,
            (imageHeight * zmNineGridView.getSingleImageRatio()).toInt()
        )
        // Example: spec size 800, padding 16 on each side, imageHeight 420, ratio 2.0 gives
        // min(768, 840) = 768, so the measured width is 800.
        val measuredWidth: Int = imageWidth + zmNineGridView.paddingLeft + zmNineGridView.paddingRight
        val measuredHeight: Int = imageHeight + zmNineGridView.paddingTop + zmNineGridView.paddingBottom

        return Pair(measuredWidth, measuredHeight)
    }
}
