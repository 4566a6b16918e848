/*
 * Sets the view to View.GONE once the animation ends, so it leaves the layout only after its
 * collapse animation has finished.
 */
package com.cyvozo.teacher.am.personal

import android.view.View
import android.view.animation.Animation

class HideAnimationListener( private val view : View) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
