/*
 * Shows an empty-state message, with the data's image resource drawn above the text as a top
 * compound drawable.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.EmptyData

class EmptyDataHolder(parent: ViewGroup) : BaseHolder<EmptyData>(parent, R.layout.item_empty_data) {
    override fun convert(data: EmptyData) {
        itemView.findViewById<TextView>(R.id.tv_empty_data).apply {
            text = data.msg
            setCompoundDrawablesWithIntrinsicBounds(0, data.imgRes, 0, 0)
        }
    }
}
