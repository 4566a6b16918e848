/*
 * Binds a PhaseData into the item_text_view layout. convert hides the divider and shows the phase
 * text as a gray, start-aligned 14sp caption with wrap-content height and an 8dp top margin.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.item_text_view.*

@BindHolder(id = R.layout.item_text_view)
class PhaseHolder(v: View) : BaseHolder<PhaseData>(v) {

    override fun convert(data: PhaseData) {
        vLine.visibility = View.GONE
        tv.run {
            gravity = Gravity.START
            setTextColor(Color.parseColor("#999999"))
            textSize = 14f
            text = data.phase
            (layoutParams as LinearLayout.LayoutParams).run {
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                topMargin = dpToPx(8)
                layoutParams = this
            }
        }
    }
}
