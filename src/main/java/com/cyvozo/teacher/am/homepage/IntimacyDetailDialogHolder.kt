/*
 * Binds one label/value row of a RecyclerView list and styles the first row differently from the
 * rest.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailIntimacyItem

class IntimacyDetailDialogHolder(parent: ViewGroup)
    : BaseHolder<StudentDetailIntimacyItem>(parent, R.layout.item_rv_intimacy_detail_dialog) {

    override fun convert(data: StudentDetailIntimacyItem) {
        containerView.findViewById<TextView>(R.id.tv_label).text = data.label
        // The value and the unit are joined directly, with no separator.
        val value = data.value + data.unit
        containerView.findViewById<TextView>(R.id.tv_value).text = value

        // the first row is shown larger and highlighted
        val tvValueSize = if (layoutPosition == 0) 16 else 12
        // setTextSize(float) reads 16 or 12 as sp units.
        containerView.findViewById<TextView>(R.id.tv_value).setTextSize(tvValueSize.toFloat())

        // These hex literals are above the Int range, so they are Long; toInt() keeps the low 32
        // bits as the ARGB colour int.
        val tvValueColor = if (layoutPosition == 0) 0xFFEF4C4F else 0xFF333333
        containerView.findViewById<TextView>(R.id.tv_value).setTextColor(tvValueColor.toInt())
    }

}
