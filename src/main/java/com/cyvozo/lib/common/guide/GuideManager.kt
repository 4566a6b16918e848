/*
 * Shows an overlay guide layout above an Activity's content, optionally only once per preference
 * key. showGuide inflates the layout, wraps the content view and the overlay together in a new
 * FrameLayout, fades the overlay in and passes it to the callback. showGuideInFirst runs that only
 * while a stored flag is true, then clears the flag. removeGuide acts only on the overlay, so the
 * wrapping FrameLayout stays in place.
 */
package com.cyvozo.lib.common.guide

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.getActivityContent
import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.extension.removeSelf
import com.cyvozo.lib.common.util.SpHelper

object GuideManager {

    /**
     * 只显示一次引导
     */
    fun showGuideInFirst(activity: Activity, spKey: String, @LayoutRes layoutId: Int, onGuideShow: ((View) -> Unit)? = null) {

        // A key that was never stored reads as true, so the first call shows the guide.
        val guideIn = SpHelper.getBoolean(activity, spKey, true)
        guideIn.ifTrue {
            showGuide(activity, layoutId, onGuideShow)
            // The flag is written after showing, so later calls with the same key skip the guide.
            SpHelper.putBoolean(activity, spKey, false)
        }
    }


    fun showGuide(activity: Activity, @LayoutRes layoutId: Int, onGuideShow: ((View) -> Unit)? = null): View {

        val guideView = activity.layoutInflater.inflate(layoutId, null, false)
        // The returned view must have a ViewGroup parent, because addGuide casts its parent.
        val contentView = activity.getActivityContent()

        contentView.addGuide(guideView)

        // Fades the overlay from fully transparent to opaque over 500 ms.
        ObjectAnimator.ofFloat(guideView, "alpha", 0f, 1f).setDuration(500).start()

        onGuideShow?.invoke(guideView)

        return guideView
    }


    /**
     * 在内容的View上加上蒙版View
     */
    private fun View.addGuide(guideView: View) {
        val parent = this.parent as ViewGroup
        // Every child of the parent is removed, not just the content view; only the content view
        // is put back, inside the new FrameLayout.
        parent.removeAllViews()
        FrameLayout(App.getInstance()).run {

            addView(this@addGuide)
            // The guide is added after the content, so it draws on top of it.
            addView(guideView)
            parent.addView(this)
        }
    }

    /**
     * 移除蒙版View
     */
    fun removeGuide(guideView: View) {
        guideView.removeSelf()
    }
}
