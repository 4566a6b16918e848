package com.cyvozo.teacher.am.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R

/** One star of a [StarView]: its empty, half or full picture. */
data class Star(val resId: Int)

class StarAdapter(data: MutableList<Star>) : BaseQuickAdapter<Star, BaseViewHolder>(R.layout.item_star, data) {
    override fun convert(helper: BaseViewHolder, item: Star) {
        helper.setImageResource(R.id.iv_star, item.resId)
    }
}
