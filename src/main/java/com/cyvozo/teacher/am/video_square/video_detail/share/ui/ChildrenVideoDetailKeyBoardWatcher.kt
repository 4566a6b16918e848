/*
 * Lifts a target view above the soft keyboard and brings it back down when the keyboard closes.
 * Both callbacks share the inherited targetView and diff: onKeyBoardOpen computes diff and slides
 * the view up by that amount, and onKeyBoardClose reverses the shift.
 */
package com.cyvozo.teacher.am.video_square.video_detail.share.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import com.cyvozo.lib.common.extension.debug
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.util.SoftKeyBoardWatcher
import com.cyvozo.teacher.common.util.AnimUtils
import com.cyvozo.teacher.am.video_square.video_detail.view.IChildrenVideoDetailConsole

/**
 * 点击输入框，因键盘弹起而使输入框和浮层滑动。
 */
class ChildrenVideoDetailKeyBoardWatcher(
        activityRootView: View,
        private val iConsole: IChildrenVideoDetailConsole
) : SoftKeyBoardWatcher(activityRootView) {

    private val debugOn = true

    override fun onKeyBoardOpen(heightDiff: Int) {
        debug(this, debugOn, "onKeyBoardOpen, heightDiff = $heightDiff")
        activityRootView.scrollTo(0, 0)
        val rect = Rect()
        targetView?.getGlobalVisibleRect(rect)
        // 当前屏幕高度
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // diff is how far the keyboard overlaps the view's bottom. With heightDiff 800,
        // screenHeight 2000, rect.bottom 1500 and a 60 px status bar, diff = 800 - 500 - 60 = 240.
        diff = heightDiff - (screenHeight - rect.bottom) - getStatusBarHeight()
        if (diff > 0) {
            AnimUtils.createAnimator(targetView!!, "translationY", floatArrayOf(0F, -1F * diff), 200L).start()
        }
    }

    override fun onKeyBoardClose() {
        debug(this, debugOn, "onKeyBoardClose, diff = $diff")
        // coerceAtLeast(0) starts the reverse animation at 0 when no lift happened, and the
        // comment panel closes only after the 200 ms animation ends.
        AnimUtils.createAnimator(targetView!!, "translationY", floatArrayOf(-1F * diff.coerceAtLeast(0), 0F), 200L).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    iConsole.switchCommentPanel(false)
                }
            })
            start()
        }
    }
}
