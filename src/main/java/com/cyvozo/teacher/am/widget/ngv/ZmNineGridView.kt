/*
 * A NineGridView that takes over measuring and layout when it holds exactly one child, handing
 * size and position to a SingleImageLayout. With any other child count the superclass does both.
 * It keeps its own copy of the single-image ratio, which getSingleImageRatio returns.
 */
package com.cyvozo.teacher.am.widget.ngv

import android.content.Context
import android.util.AttributeSet
import com.lzy.ninegrid.NineGridView

/** The app's picture grid: one picture is laid out by [SingleImageLayout] at its own ratio, more by the grid. */
class ZmNineGridView(context: Context, attrs: AttributeSet?) : NineGridView(context, attrs) {
    private var singleImageRatio = 1f
    private val singleImageLayout = SingleImageLayout()

    override fun setSingleImageRatio(ratio: Float) {
        super.setSingleImageRatio(ratio)
        singleImageRatio = ratio
    }

    fun getSingleImageRatio(): Float = singleImageRatio

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount != 1) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val (w, h) = singleImageLayout.measure(widthMeasureSpec, heightMeasureSpec, this)
        // The child is given exactly the chosen size minus padding: for example, 600 px wide with
        // 10 px padding on each side gives a 580 px child.
        getChildAt(0).measure(
            MeasureSpec.makeMeasureSpec(w - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount != 1) return super.onLayout(changed, l, t, r, b)
        singleImageLayout.layout(changed, l, t, r, b, this)
    }
}
