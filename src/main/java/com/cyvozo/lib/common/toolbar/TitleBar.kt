/*
 * A title bar view that inflates its own layout and applies a ToolbarConfig: rendering reads flag
 * bits to set up the back arrow, divider and dark theme, then hands itself to the config's
 * callback.
 */
package com.cyvozo.lib.common.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.delayClick

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var title: TextView
    var ivLeft: ImageView
    var ivRight: ImageView
    var tvLeft: TextView
    var tvRight: TextView
    var divide: View
    var bg: View

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, so the
     * lookups below find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.__common_title_bar, this, true)
        title = findViewById(R.id.tv_title)
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_Right)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        divide = findViewById(R.id.divider)
        bg = findViewById<ConstraintLayout>(R.id.root)
    }

    fun rendering(config: ToolbarConfig) {
        // Example: mask 5 (FLAG_BACK or FLAG_DIVIDE) passes the first two checks and fails the
        // dark one, since 5 and 8 is 0.
        val toolbarFlag = config.toolbarFlag
        if ((toolbarFlag and IToolbar.FLAG_BACK) != 0) {
            ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            ivLeft.delayClick(BackClickHandler)
        }
        if ((toolbarFlag and IToolbar.FLAG_DIVIDE) != 0) {
            divide.visibility = View.VISIBLE
        }
        if ((toolbarFlag and IToolbar.FLAG_DARK) != 0) {
            // The white tint stays on both icons, so an image the callback sets later is also
            // drawn white.
            bg.setBackgroundColor(0xff3e3b42.toInt())
            ivLeft.setColorFilter(Color.WHITE)
            ivRight.setColorFilter(Color.WHITE)
            title.setTextColor(Color.WHITE)
            tvLeft.setTextColor(Color.WHITE)
            tvRight.setTextColor(Color.WHITE)
        }
        // Runs last so the callback can override anything set from the flags, such as the back
        // icon.
        config.onToolbarCreate?.invoke(this)
    }

    // Back arrow: returns to the previous page when hosted in a BaseV
    private object BackClickHandler : (View) -> Unit {
        override fun invoke(it: View) {
            val context = it.context
            if (context is BaseV) {
                context.back2Pre()
            }
        }
    }
}
