/*
 * Provides one labelled row of the edit form, with a required marker, a title and a trailing
 * arrow. The title and whether the marker shows are set once from XML attributes, and only the
 * arrow can be changed afterwards.
 */
package com.cyvozo.teacher.am.personal_introduction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.teacher.am.R

class EditPersonalIntroductionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var rootView: View
    private var flagView: TextView
    private var titleView: TextView
    private var arrowView: ImageView

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_edit_personal_introduction_head, this, true)
        flagView = rootView.findViewById(R.id.tvFlag)
        titleView = rootView.findViewById(R.id.tvTitle)
        arrowView = rootView.findViewById(R.id.ivArrow)
        applyAttr(attrs, context, defStyleAttr)
    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        // When the view is built from code there are no attributes, so the title and marker keep
        // whatever the layout defines.
        if (attrs == null) {
            return
        }

        val attr = context.obtainStyledAttributes(attrs, R.styleable.EditPersonalIntroductionItem, defStyleAttr, -1)
        var title = attr.getString(0)
        titleView.text = title

        // Index 1 is the required flag; when it is absent it defaults to false, and GONE removes
        // the marker from the layout.
        var isRequired = attr.getBoolean(1, false)
        flagView.visibility = if (isRequired) View.VISIBLE else View.GONE
        attr.recycle()
    }

    fun setArrowVisibility(visibility: Int) {
        arrowView.visibility = visibility
    }
}
