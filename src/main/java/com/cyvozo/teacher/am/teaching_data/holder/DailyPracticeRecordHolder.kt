/*
 * Binds a row that writes the item's label and value into two text views as given, with no
 * formatting or click handling.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordData

class DailyPracticeRecordHolder(parent: ViewGroup) : BaseHolder<DailyPracticeRecordData>(parent, R.layout.item_daily_practice_record) {

    override fun convert(data: DailyPracticeRecordData) {
        setText(R.id.tv_label, data.label)
        setText(R.id.tv_value, data.value)
    }
}
