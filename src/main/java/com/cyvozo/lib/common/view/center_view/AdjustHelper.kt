/*
 * Works out the child's vertical offset for one AbsCenterView according to its CenterMode. The
 * Rect and the location array are reused on every call so that no new objects are made per frame.
 * The value cached for CENTER_IN_VISION belongs to this instance, so each view keeps its own
 * helper.
 */
package com.cyvozo.lib.common.view.center_view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import com.cyvozo.lib.common.extension.debug
import com.cyvozo.lib.common.extension.isVisible
import com.cyvozo.lib.common.util.ScreenUtils2

class AdjustHelper(private val context: Context) {

    /**
     * It is filled by the first CENTER_IN_VISION calculation and never reset, so later frames keep
     * that first offset.
     */
    private var firstTranslationY: Float? = null
    private val rect = Rect()
    private val location = IntArray(2)
    private var deBug: Boolean = false

    fun translateChild(absCenterView: AbsCenterView) {
        // isAttachedToWindow needs API 19; below that level only the visibility check applies.
        if (Build.VERSION.SDK_INT >= 19 && !absCenterView.isAttachedToWindow) return
        if (!absCenterView.isVisible()) return
        val inCenter = absCenterView.inCenter
        val child = absCenterView.child
        val translationY = when (inCenter) {
            // For example, a parent of 1000 and a child of 200 give 400.
            CenterMode.CENTER_IN_PARENT -> (absCenterView.height - child.height) / 2F
            CenterMode.CENTER_IN_VISION -> firstTranslationY ?: calculateTranslationInScroll(absCenterView, child).run {
                firstTranslationY = this
                this
            }
            CenterMode.CENTER_IN_SCROLL -> calculateTranslationInScroll(absCenterView, child)
            CenterMode.CENTER_IN_SCREEN -> calculateTranslationInScreen(absCenterView, child)
        }
        debug(this, deBug, "translateChild, inCenter = $inCenter, translationY = $translationY")
        child.translationY = translationY
    }

    private fun calculateTranslationInScroll(absCenterView: AbsCenterView, child: View): Float {
        absCenterView.getGlobalVisibleRect(rect)
        val visibleHeight = rect.height()
        // For example, a visible height of 600 and a child of 200 give 200; when the child does
        // not fit, it stays at the top.
        return if (visibleHeight > child.height) (visibleHeight - child.height) / 2F else 0F
    }

    private fun calculateTranslationInScreen(absCenterView: AbsCenterView, child: View): Float {
        absCenterView.getLocationOnScreen(location)
        // For example, a screen of 2000, a child of 200 and a view top of 300 give 900 - 300 =
        // 600; this can be negative.
        return (ScreenUtils2.getRealScreenHeight(context) - child.height) / 2F - location[1]
    }

}
