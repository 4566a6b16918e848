/*
 * Binds a plain label row by writing the item's label into its text view, with no click handling.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeLabelData

class DailyPracticeLabelHolder(parent: ViewGroup) : BaseHolder<DailyPracticeLabelData>(parent, R.layout.item_daily_practice_label) {

    override fun convert(data: DailyPracticeLabelData) {
        setText(R.id.tv_label, data.label)
    }
}
