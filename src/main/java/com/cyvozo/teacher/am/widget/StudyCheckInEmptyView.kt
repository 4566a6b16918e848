/*
 * Placeholder view for an empty check-in state. It inflates its own layout into itself and keeps
 * the icon, description and action views. Callers can swap the icon and text through the setters,
 * or reach the action view directly.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.teacher.am.R

class StudyCheckInEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mView: View
    private var imageViewIcon: ImageView
    private var textViewDesc: TextView
    /**
     * Left public so callers can configure the action view themselves.
     */
    var textViewAction: RadiusTextView
    init {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_study_check_in_empty_view, this, true)
        imageViewIcon = mView.findViewById(R.id.imageViewIcon)
        textViewDesc = mView.findViewById(R.id.textViewDesc)
        textViewAction = mView.findViewById(R.id.textViewAction)
    }

    fun setEmptyViewDesc(desc: String){
        textViewDesc.text = desc
    }

    fun setEmptyViewIcon(resId: Int){
        imageViewIcon.setImageResource(resId)
    }
}
