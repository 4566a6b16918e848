/*
 * Binds a FilterLabelValueBean into the same item_text_view layout as PhaseHolder. It shows the
 * bean's name in a full-width row 48dp tall, at 14sp, with the divider line hidden.
 */
package com.cyvozo.teacher.am.course_arranging

import android.view.View
import android.widget.LinearLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean
import kotlinx.android.synthetic.main.item_text_view.*

@BindHolder(id = R.layout.item_text_view)
class StatusHolder(v: View) : BaseHolder<FilterLabelValueBean>(v) {

    override fun convert(data: FilterLabelValueBean) {
        tv.run {
            // The generic layout params are used here with no cast, unlike PhaseHolder.
            // Reassigning them makes the width and height take effect.
            layoutParams.run {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = dpToPx(48)
                layoutParams = this
            }
            textSize = 14f
            vLine.visibility = View.GONE
            text = data.name
        }
    }
}
