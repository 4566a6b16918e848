/*
 * Shows one city as a full-width row 72 dp tall with 18 sp text and the city name, under a divider
 * line inset 11 dp on each side. The divider is hidden on the adapter's last item, which is found
 * by looking the data up in the adapter's list.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData

/**
 * <pre>
 * 类说明：城市
 * </pre>
 */
@Suppress("NAME_SHADOWING")
class CityHolder(parent: ViewGroup) : BaseHolder<LocalTeachingBankCityData>(parent, R.layout.item_text_view) {
    override fun convert(data: LocalTeachingBankCityData) {
        val tvCity = itemView.findViewById<TextView>(R.id.tv)
        // The cast assumes the TextView sits in a LinearLayout, since the layout params are
        // LinearLayout.LayoutParams.
        val layoutParams = tvCity.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = dpToPx(72)
        tvCity.textSize = 18f
        tvCity.layoutParams = layoutParams
        tvCity.text = data.name
        val vLine = itemView.findViewById<View>(R.id.vLine)
        val lineParams = vLine.layoutParams as LinearLayout.LayoutParams
        val left = dpToPx(11)
        val right = dpToPx(11)
        lineParams.setMargins(left, 0, right, 0)
        vLine.layoutParams = lineParams
        // indexOf returns the first equal element, so duplicate cities share one position. With 5
        // items, data at index 4 gives 4 + 1 == 5 and the divider is hidden. If the adapter is
        // null, itemCount is null, the comparison is false and the line stays visible.
        val postion = mBaseAdapter?.data?.indexOf(data)
        // 最后一项不显示分割线
        val visibility = if ((postion ?: 0) + 1 == mBaseAdapter?.itemCount) View.GONE else View.VISIBLE
        vLine.visibility = visibility

    }

}
