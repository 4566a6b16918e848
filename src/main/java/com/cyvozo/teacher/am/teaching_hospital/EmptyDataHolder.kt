/*
 * Shows an empty-data placeholder. The message goes into the text view, and imgRes is drawn above
 * the text as its top compound drawable.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.EmptyData

class EmptyDataHolder(parent: ViewGroup) : BaseHolder<EmptyData>(parent, R.layout.item_empty_data) {
    override fun convert(data: EmptyData) {
        val tvEmpty = itemView.findViewById<TextView>(R.id.tv_empty_data)
        tvEmpty.text = data.msg
        // An imgRes of 0 leaves no top drawable, since 0 means no resource for this call.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, data.imgRes, 0, 0)
    }
}
