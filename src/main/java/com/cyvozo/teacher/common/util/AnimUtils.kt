/*
 * Builds view animations: an entrance effect that fades a view in while sliding it up into place,
 * and factories that wrap ObjectAnimator for a named float or int property with a set duration.
 * contentViewIn starts its own animation, while the factories return animators that are not
 * started, so the caller must start or combine them.
 */
package com.cyvozo.teacher.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getInteger

object AnimUtils {

    fun contentViewIn(contentView : View){
        val fadeIn = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f)
        // The slide starts 40dp below the resting spot, converted to pixels, and ends at a
        // translation of 0.
        val slideUp = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, dpToPx(40).toFloat(),0f)
        val set = AnimatorSet()
        set.playTogether(fadeIn,slideUp)
        set.duration = getInteger(android.R.integer.config_longAnimTime).toLong()

        set.addListener(object:AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator?) {
                contentView.translationY = 0f
                // The view is made visible only when the set begins, so a view hidden beforehand
                // appears just as the fade starts from alpha 0.
                contentView.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animator?) {
                contentView.translationY = 0f
            }
        })
        set.start()
    }

    /**
     * 创建简单属性动画
     * @param target 动画的View
     * @param propertyName 改变动画View的哪个属性
     * @param values 动画list值
     * @param duration 动画时间
     * */
    fun createAnimator(target: Any, propertyName: String, values: FloatArray, duration: Long): ObjectAnimator {
        // ObjectAnimator finds the property on target by name at run time, so propertyName must
        // match a setter on that object; values gives the keyframes in order.
        val animator = ObjectAnimator.ofFloat(target, propertyName, *values)
        animator.duration = duration
        return animator
    }
    fun createAnimator(target: Any, propertyName: String, values: IntArray, duration: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofInt(target, propertyName, *values)
        animator.duration = duration
        return animator
    }
}
