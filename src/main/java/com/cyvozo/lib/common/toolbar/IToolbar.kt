/*
 * Holds toolbar flag bits and helpers that build a ToolbarConfig and place a TitleBar above an
 * activity's content, which must already be set because attachToActivity reparents it.
 */
package com.cyvozo.lib.common.toolbar

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.cyvozo.lib.common.R

interface IToolbar {

    fun configToolbar(): ToolbarConfig {
        // FLAG_EMPTY here makes attachToActivity return null, so no bar appears unless an
        // implementer overrides this.
        return createToolbarConfig(FLAG_EMPTY)
    }

    companion object {
        const val FLAG_EMPTY = -1
        const val FLAG_NONE = 0
        const val FLAG_BACK = 1 shl 0
        const val FLAG_DIVIDE = 1 shl 2
        const val FLAG_DARK = 1 shl 3
        fun attachToActivity(activity: Activity, config: ToolbarConfig): TitleBar? {
            if (config.toolbarFlag == FLAG_EMPTY) return null
            val group =
                activity.findViewById<ViewGroup>(android.R.id.content)
            // Only this first child is kept; removeAllViews detaches it before it is added under
            // the bar.
            val childAt = group.getChildAt(0)
            val bar = TitleBar(activity)
            bar.rendering(config)
            group.removeAllViews()
            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(bar)
            layout.addView(childAt)
            group.addView(layout)
            return bar
        }

        fun simpleToolbarConfig(
            title: CharSequence,
            @DrawableRes resBack: Int = R.drawable.ic_arrow_back_black_24dp,
            titleBold: Boolean = false,
            toolbarFlag: Int = FLAG_BACK or FLAG_DIVIDE
        ): ToolbarConfig {
            // The default mask is 1 or 4 = 5, giving a back arrow plus divider; this callback runs
            // after the flags are applied, so resBack replaces the stock arrow.
            val config = ToolbarConfig(toolbarFlag) {
                it.title.text = title
                it.title.paint.isFakeBoldText = titleBold
                it.ivLeft.setImageResource(resBack)
            }
            return config
        }
    }
}
