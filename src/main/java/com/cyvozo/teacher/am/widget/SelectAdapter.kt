/*
 * Binds each SelectData row of item_select by writing its name into tv_select_name; clicks are
 * left to the adapter's owner.
 */
package com.cyvozo.teacher.am.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.SelectData

/** The rows of a [Selector]: each shows its name. */
class SelectAdapter(data: MutableList<SelectData>) : BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select, data) {
    override fun convert(helper: BaseViewHolder, item: SelectData) {
        helper.setText(R.id.tv_select_name, item.name)
    }
}
