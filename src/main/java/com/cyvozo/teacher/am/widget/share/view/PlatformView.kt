/*
 * Compound view that inflates layout_platform_view into itself and fills its ImageView and
 * TextView from the icon and label XML attributes. Both are read once during init, and the class
 * offers no way to change them later.
 */
package com.cyvozo.teacher.am.widget.share.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.teacher.am.R

class PlatformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var icon: Drawable? = null
    private var label: String? = null

    /**
     * Order matters: inflation must precede the findViewById calls, and applyAttr must run before
     * the content is set, or icon and label would still be null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_platform_view, this, true)
        applyAttr(attrs, context, defStyleAttr)
        findViewById<ImageView>(R.id.iv).setImageDrawable(icon)
        findViewById<TextView>(R.id.tv).text = label
    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        // A view created in code without attrs keeps icon and label null, so its image and text
        // stay empty.
        if (attrs != null) {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.PlatformView, defStyleAttr, -1)
            icon = obtainStyledAttributes.getDrawable(R.styleable.PlatformView_icon)
            label = obtainStyledAttributes.getString(R.styleable.PlatformView_label)
            // recycle hands the TypedArray back for reuse, so every read has to happen before it.
            obtainStyledAttributes.recycle()
        }
    }
}
