/*
 * Ends the arrow's rotation by swapping in the icon for the new state: isShow true, a collapse,
 * gives the down arrow and false gives the up arrow; the animation is then cleared from the view.
 */
package com.cyvozo.teacher.am.personal

import android.view.animation.Animation
import android.widget.ImageView
import com.cyvozo.teacher.am.R

class ArrowAnimationListener(private val isShow: Boolean, private val view: ImageView) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        if (isShow) {
            view.setImageResource(R.mipmap.icon_arrow_down)
        } else {
            view.setImageResource(R.mipmap.icon_arrow_up)
        }
        view.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
