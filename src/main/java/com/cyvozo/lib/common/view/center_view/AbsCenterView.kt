/*
 * Keeps a single child view pinned at the top centre of a full-size RelativeLayout and moves it
 * vertically with translationY rather than layout rules. While the view is attached, a pre-draw
 * listener hands each frame to AdjustHelper, which reads the current inCenter mode and the child's
 * height to pick the offset. Subclasses supply the child through the constructor and may change
 * the mode.
 */
package com.cyvozo.lib.common.view.center_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

abstract class AbsCenterView @JvmOverloads constructor(
        val child: View,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This is read again on every pre-draw pass, so a new value takes effect on the next frame
     * without a relayout.
     */
    var inCenter = CenterMode.CENTER_IN_PARENT
    private val adjustHelper = AdjustHelper(context)

    // Runs before every frame while attached, so the child's offset follows scrolling and resizing.
    // Returning true lets the frame draw.
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        adjustHelper.translateChild(this@AbsCenterView)
        true
    }

    init {
        // The child constructor property is already assigned when this init block runs, so it is
        // added immediately.
        addChildCentered()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        // This pairs with the registration in onAttachedToWindow, so the listener only runs while
        // the view is in a window.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    private fun addChildCentered() {
        val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Because the child's top sits at 0, the translationY that AdjustHelper computes is the
        // child's whole vertical offset.
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        param.addRule(RelativeLayout.CENTER_HORIZONTAL)
        addView(child, param)
    }

    // Always take the full size offered by the parent
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getSize ignores the spec mode, so for example AT_MOST 800 still yields 800.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun isFocused() = false
}
