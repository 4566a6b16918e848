/*
 * Compound view that inflates an icon-and-label layout into itself, reads an optional drawable and
 * string from XML attributes, and puts them on the inflated ImageView and TextView. The attributes
 * must be read before initView runs, because initView copies the stored icon and label into the
 * child views.
 */
package com.cyvozo.teacher.am.video_square.video_detail.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.teacher.am.R

class ChildVideoAction @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var ivIcon: ImageView
        private set

    lateinit var tvLabel: TextView
        private set

    private var icon: Drawable? = null

    private var label: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_child_video_action, this, true)
        applyAttr(attrs, context, defStyleAttr)

        initView()
    }

    /**
     * When the view is built from code without attributes, nothing is read and icon and label stay
     * null.
     */
    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ChildVideoAction,
                    defStyleAttr,
                    -1)

            // styleable indices of the icon and label attributes
            icon = typeArray.getDrawable(0)
            label = typeArray.getString(1)

            typeArray.recycle()
        }
    }

    private fun initView() {
        ivIcon = findViewById(R.id.ivIcon)
        tvLabel = findViewById(R.id.tvLabel)

        // A null icon or label leaves the image or the text empty.
        ivIcon.setImageDrawable(icon)
        tvLabel.text = label
    }
}
