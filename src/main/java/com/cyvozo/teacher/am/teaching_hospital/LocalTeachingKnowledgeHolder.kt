/*
 * Fills one module row with its name, its practised/total count and a two-digit order number taken
 * from the item's position in the adapter's data.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LocalTeachingModuleData
import kotlinx.android.synthetic.main.item_local_teaching_bank.*

/**
 * 教学宝典 - 知识点
 */
class LocalTeachingKnowledgeHolder(parent: ViewGroup) : BaseHolder<LocalTeachingModuleData>(parent, R.layout.item_local_teaching_bank) {

    override fun convert(data: LocalTeachingModuleData) {
        tvKnowledge.text = data.name
        tvCompleteNumber.text = "已练习  ${data.practisedCount}/${data.total}题"

        // indexOf compares with equals and is 0-based, so the third item gives 2+1=3 and shows
        // "03", while a missing adapter gives 1.
        var indexOf = (mBaseAdapter?.data?.indexOf(data) ?: 0) + 1
        // two-digit order number, zero-padded below 10
        var orderString = if (indexOf >= 10) "$indexOf" else "0$indexOf"
        tvNumberOrder.text = orderString
    }
}
