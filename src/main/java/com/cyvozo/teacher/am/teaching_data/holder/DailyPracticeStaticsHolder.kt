/*
 * Binds a row that writes the item's label and detail text into two text views; the row sets no
 * click handling.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeStaticsData

class DailyPracticeStaticsHolder(parent: ViewGroup) : BaseHolder<DailyPracticeStaticsData>(parent, R.layout.item_daily_practice_statics) {

    override fun convert(data: DailyPracticeStaticsData) {
        setText(R.id.tv_label, data.label)
        setText(R.id.tv_detail, data.detail)
    }
}
