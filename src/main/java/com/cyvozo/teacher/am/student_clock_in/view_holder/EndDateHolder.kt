/*
 * Binds the end-date row: after the base title binding it fills the content text and hint and
 * shows a practice-count label.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.view.View
import android.view.ViewGroup
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.EndDateItem
import kotlinx.android.synthetic.main.item_create_question_clock_in_end_date.*

class EndDateHolder(parent: ViewGroup) :
    CreateClockInHolder<EndDateItem>(parent, R.layout.item_create_question_clock_in_end_date) {

    override fun convert(data: ClockInItem) {
        super.convert(data)
        // The cast throws if another item type reaches this holder, so the adapter must pair it
        // with EndDateItem.
        val item = data as EndDateItem
        tvContent.text = data.text
        tvContent.hint = item.hint
        // INVISIBLE rather than GONE keeps the label's space when total is zero or negative.
        tvTotal.setVisibility(if (item.total > 0) View.VISIBLE else View.INVISIBLE)
        tvTotal.text = ("共练习" + item.total + "次")
    }
}
