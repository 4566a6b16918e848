/*
 * Binds one entry option, showing its name and icon. The stroke colour of its rounded container
 * marks whether it is selected.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R

class EnterHolder(view: ViewGroup) :
    BaseHolder<EnterItem>(view, R.layout.item_complaint_enter) {
    override fun convert(data: EnterItem) {
        itemView.findViewById<TextView>(R.id.tvName).text = data.name
        itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(data.icon)
        // Both branches set the stroke, so a recycled view never keeps the colour from its
        // previous item.
        if (data.selected) {
            // 已选择
            itemView.findViewById<RadiusRelativeLayout>(R.id.rrl).delegate.setStrokeColor(
                Color.parseColor("#EF4C4F") // 选择颜色
            )
        } else {
            itemView.findViewById<RadiusRelativeLayout>(R.id.rrl).delegate.setStrokeColor(
                Color.parseColor("#F8F8F8") // 未选择颜色
            )
        }
    }
}
