/*
 * Fades a bound title view in when the scroll leaves the top and out when it returns to the top.
 * onScrollChanged picks the direction. showTitle or hideTitle cancels any running fade, then
 * starts a 600 ms alpha animation from the view's current alpha, so a reversal mid-fade continues
 * from where it stopped. Nothing animates until bindTitle supplies a view.
 */
package com.cyvozo.teacher.am.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.cyvozo.lib.common.extension.setGone

/**
 * @describe 滚动监听动画
 */
class TitleScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val TRANSPARENT_ALPHA = 0f
        const val OPAQUE_ALPHA = 1f
        const val FULL_ALPHA = 1f
        const val ZERO_ALPHA = 0f
        const val ANIMATION_DURATION = 600L
    }

    private var titleView: View? = null
    private var animator: ObjectAnimator? = null
    private var listener: ((Boolean) -> Unit)? = null //标题栏显示/隐藏监听,当标题栏动画开始时回调

    @JvmOverloads
    fun bindTitle(view: View, listener: ((Boolean) -> Unit)? = null) {
        this.titleView = view
        this.listener = listener
    }

    private fun hideTitle() {
        cancelAnimator()
        val view = this.titleView ?: return
        animator = ObjectAnimator.ofFloat(view, "alpha", startAlphaForHideTitle(), ZERO_ALPHA).apply {
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Cancelling an animator also fires onAnimationEnd, so a hide cut short by
                    // showTitle runs this before the new fade's start handler.
                    titleView?.setGone(false)
                }

                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    listener?.invoke(false)
                }
            })
        }
        animator?.start()
    }

    private fun showTitle() {
        cancelAnimator()
        val view = this.titleView ?: return
        animator = ObjectAnimator.ofFloat(view, "alpha", startAlphaForShowTitle(), OPAQUE_ALPHA).apply {
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    titleView?.setGone(true)
                    listener?.invoke(true)
                }
            })
        }
        animator?.start()
    }

    private fun isAnimatorRunning(): Boolean {
        animator?.let {
            if (it.isRunning) {
                return true
            }
        }
        return false
    }

    private fun cancelAnimator() {
        if (isAnimatorRunning()) {
            animator?.cancel()
        }
    }

    private fun startAlphaForHideTitle(): Float {
        val alpha = titleView?.alpha ?: FULL_ALPHA
        // A fully transparent title restarts the fade-out from 1 instead of animating 0 to 0. At
        // alpha 0.4 mid-fade, it fades from 0.4 to 0.
        return if (alpha != ZERO_ALPHA) alpha else FULL_ALPHA
    }

    private fun startAlphaForShowTitle(): Float {
        val alpha = titleView?.alpha ?: FULL_ALPHA
        // A fully opaque title, such as one never faded, starts the fade-in from 0 so the fade
        // stays visible.
        return if (alpha == OPAQUE_ALPHA) ZERO_ALPHA else alpha
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only crossing the top edge triggers a fade: leaving 0 shows the title, and returning to
        // 0 hides it. Scrolls between two nonzero offsets do nothing.
        if (oldt == 0 && t > 0) {
            showTitle()
        }
        if (t == 0 && oldt > 0) {
            hideTitle()
        }
    }
}
