/*
 * Adds an 80 dp square animation view to the window's decor view, then a posted runnable removes
 * that view after DURATION.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.loadSVGA
import com.opensource.svgaplayer.SVGAImageView

/**
 * Plays the cake once over the activity, centred on the target point, then removes it.
 */
class SendGiftAnimation {

    fun start(activity: FragmentActivity, targetX: Float, targetY: Float) {
        val decor = activity.window.decorView as ViewGroup
        val size = dpToPx(80)
        val view = SVGAImageView(activity)
        view.layoutParams = FrameLayout.LayoutParams(size, size)
        // Offset by half the size, using integer division (e.g. 241 px gives 120), so the view's
        // centre sits on the target point.
        view.x = targetX - size / 2
        view.y = targetY - size / 2
        decor.addView(view)
        view.loadSVGA("birthday_cake.svga", infinity = false)
        // Removal is timed by DURATION alone, not by the end of the animation.
        view.postDelayed({ decor.removeView(view) }, DURATION)
    }

    companion object {
        private const val DURATION = 1500L
    }
}
