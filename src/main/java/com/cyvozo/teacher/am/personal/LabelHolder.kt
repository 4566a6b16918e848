/*
 * Binds a Label item by showing its label text in the row's tvLabel view.
 */
package com.cyvozo.teacher.am.personal

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R

class LabelHolder(parent: ViewGroup):
        BaseHolder<Label>(parent, R.layout.item_layout_label) {

    override fun convert(data: Label) {
        setText(R.id.tvLabel, data.label)
    }
}
