/*
 * Builds one settings row by inflating item_settings into this ConstraintLayout and exposing
 * setters for its icon, label, content text, arrow and divider. When the row comes from XML, init
 * reads the SettingsItem styleable attributes and passes each value through the same public
 * setters that callers use at runtime. When it is built in code with no attrs, nothing is applied.
 * The row then shows whatever the inflated layout defines until the setters are called.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R

/**
 * @description：个人中心-设置 - list item
 */
class SettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are fallbacks used only when an XML attribute is absent; the margin values are in dp
     * and are converted to pixels with dpToPx.
     */
    companion object {
        const val DEFAULT_ARROW_VISIBLE = true
        const val DEFAULT_DIVIDE_VISIBLE = true
        const val DEFAULT_DIVIDE_LEFT_MARGIN = 16
        const val DEFAULT_DIVIDE_RIGHT_MARGIN = 16
    }

    /**
     * Inflating with attachToRoot true makes the inflated views children of this layout and
     * returns this layout itself. The lookups below depend on running after it, which property
     * declaration order ensures.
     */
    private val mView = LayoutInflater.from(context).inflate(R.layout.item_settings, this, true)
    private val ivIcon: ImageView = mView.findViewById(R.id.iv_icon)
    private val tvLabel: TextView = mView.findViewById(R.id.tv_label)
    private val tvContent: TextView = mView.findViewById(R.id.tv_content)
    private val ivArrow: ImageView = mView.findViewById(R.id.iv_arrow)
    private val divide: View = mView.findViewById(R.id.divide)

    init {
        applyAttr(attrs, context, defStyleAttr)
    }

    /**
     * All setters run inside apply before recycle, so nothing here may keep or read the TypedArray
     * after recycle.
     */
    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        attrs?.apply {
            // Indices refer to attributes of R.styleable.SettingsItem
            context.obtainStyledAttributes(attrs, R.styleable.SettingsItem, defStyleAttr, -1)
                .apply {
                    // A missing icon, label or content attribute yields null, which setIcon and
                    // setLabel/setContent accept.
                    setIcon(getDrawable(3))
                    setLabel(getString(4))
                    setContent(getString(0))
                    showArrow(getBoolean(5, DEFAULT_ARROW_VISIBLE))
                    showDivide(
                        getBoolean(
                            6,
                            DEFAULT_DIVIDE_VISIBLE
                        )
                    )
                    // getDimensionPixelSize returns an XML dimension already in pixels; only the
                    // 16dp fallback needs converting with dpToPx.
                    setDivideLeftMargin(
                        getDimensionPixelSize(
                            1,
                            DEFAULT_DIVIDE_LEFT_MARGIN.dpToPx()
                        )
                    )
                    setDivideRightMargin(
                        getDimensionPixelSize(
                            2,
                            DEFAULT_DIVIDE_RIGHT_MARGIN.dpToPx()
                        )
                    )
                }.recycle()
        }
    }

    fun showArrow(visible: Boolean) {
        ivArrow.setVisible(visible)
    }

    fun showDivide(visible: Boolean) {
        divide.setVisible(visible)
    }

    fun setContent(content: String?) {
        tvContent.text = content
    }

    fun setContentColor(@ColorInt color: Int) {
        tvContent.setTextColor(color)
    }

    fun setDivideLeftMargin(leftMargin: Int) {
        divide.apply {
            // LayoutParams here is ConstraintLayout.LayoutParams, so divide's parent must be a
            // ConstraintLayout or the cast throws. The params are edited in place and set back so
            // that a layout pass is requested.
            val params = layoutParams as LayoutParams
            params.leftMargin = leftMargin
            layoutParams = params
        }
    }

    fun setDivideRightMargin(rightMargin: Int) {
        divide.apply {
            val params = layoutParams as LayoutParams
            params.rightMargin = rightMargin
            layoutParams = params
        }
    }

    fun setIcon(icon: Drawable?) {
        ivIcon.setImageDrawable(icon)
        ivIcon.setGone(icon != null)
    }

    fun setLabel(label: String?) {
        tvLabel.text = label
    }

    /**
     * setContent also has an Int overload that takes a string resource, so a colour Int passed
     * there would be looked up as text; colours go through setContentColor.
     */
    fun setLabelRes(@StringRes labelRes: Int) {
        tvLabel.setText(labelRes)
    }

    fun setContent(@StringRes contentRes: Int) {
        tvContent.setText(contentRes)
    }
}
