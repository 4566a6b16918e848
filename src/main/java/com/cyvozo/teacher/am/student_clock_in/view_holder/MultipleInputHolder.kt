/*
 * Binds a free-text input row. It fills the field from the item, passes maxInput to decimalLimit
 * and shows a "length/max" counter. Typing writes the text back into the item and hides the tip,
 * and focusing the description field sends a tracking event.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.extension.afterTextChanged
import com.cyvozo.lib.common.extension.decimalLimit
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ClockInField
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.MultiInputItem
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_create_question_clock_in_multiple_input.*

class MultipleInputHolder(parent: ViewGroup):CreateClockInHolder<MultiInputItem>(parent, R.layout.item_create_question_clock_in_multiple_input) {

    override fun convert(data: ClockInItem) {
        super.convert(data)
        val item = data as MultiInputItem
        etInput.setText(data.text)
        etInput.hint = item.hint
        etInput.decimalLimit(item.maxInput)
        // The counter starts from the text just set, so "abc" with maxInput 200 shows "3/200".
        tvMax.text = "${etInput.text?.length ?: 0}/" + item.maxInput
        etInput.afterTextChanged{
            // A null Editable counts as length 0.
            val length = it?.length ?.let { it } ?: kotlin.run { 0 }
            tvMax.text = "$length/" + data.maxInput
            // The tip is only hidden here; clearing the text again does not bring it back until
            // the next bind.
            if (length > 0) {
                tvTips.visibility = View.GONE
            }
            // Writing back into the item keeps typed text when the row is recycled and rebound.
            data.text = etInput.text.toString()
        }
        etInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && data.content == ClockInField.DESCRIPTION) {
                EventReporter.track("clockin_publishpage_describe", null, "ZMTArrangeDailyTaskEditViewController")
            }
        }
        // Tip visibility is reset from showTips on every bind, which overrides any hiding done
        // while typing.
        tvTips.setVisibility(if (data.showTips) View.VISIBLE else View.GONE)
    }
}
