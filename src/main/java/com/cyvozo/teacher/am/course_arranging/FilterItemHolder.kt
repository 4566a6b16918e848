/*
 * Binds one filter label to its text view and colors it by whether it is selected. Selected labels
 * get one background and text color pair. Other labels get a second pair, with their text color
 * taken from the common resources.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Color
import android.widget.LinearLayout
import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean
import kotlinx.android.synthetic.main.item_course_ware_search_filter.*

@BindHolder(id = R.layout.item_course_ware_search_filter)
class FilterItemHolder(v: View) : BaseHolder<FilterLabelValueBean>(v) {

    override fun convert(data: FilterLabelValueBean) {
        val lp = textViewSelect.layoutParams as LinearLayout.LayoutParams
        textViewSelect.layoutParams = lp
        textViewSelect.text = data.name
        if (data.isSelected) {
            textViewSelect.run {
                // The background is set through the view's delegate, while the text color is set
                // on the view itself.
                delegate.setBackgroundColor(Color.parseColor("#FFF1F0"))
                setTextColor(Color.parseColor("#FF4834"))
            }
        } else {
            textViewSelect.run {
                delegate.setBackgroundColor(Color.parseColor("#FAFAFA"))
                setTextColor(mContext.resources.getColor(R.color.common_light_black_color))
            }
        }
    }

}
