/*
 * Binds a single-line text input item to its row by filling the field from the item, keeping a
 * character counter in step, and writing each edit back into the item. It also reports focus on
 * the task-name field and colours the hint by the item's tips flag.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.extension.afterTextChanged
import com.cyvozo.lib.common.extension.setMaxlength
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ClockInField
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.SingleInputItem
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_create_question_clock_in_single_input.*

class SingleInputHolder(parent: ViewGroup) :
    CreateClockInHolder<SingleInputItem>(parent, R.layout.item_create_question_clock_in_single_input) {

    override fun convert(data: ClockInItem) {
        super.convert(data)
        (data as SingleInputItem).apply {
            etInput.setText(this.text)
            etInput.hint = hint
            etInput.setMaxlength(this.maxInput)

            // The counter starts from the stored text length, so null text with maxInput 20 shows
            // "0/20".
            tvMaxInput.text = "${data.text?.length ?: 0}/${this.maxInput}"

            // Each change stores the field's text back into data.text and shows the new length
            // against maxInput.
            etInput.afterTextChanged {
                val length = it?.length ?: 0
                tvMaxInput.text = "$length/${this.maxInput}"
                data.text = etInput.text.toString()
            }

            etInput.onFocusChangeListener = TaskNameFocusListener(data)

            // The hint turns red when showTips is set and is grey otherwise.
            val color = if (data.showTips) "#EF4C4F" else "#999999"
            etInput.setHintTextColor(Color.parseColor(color))
        }
    }

    // Reports an event when the task name field gains focus.
    private class TaskNameFocusListener(private val item: ClockInItem) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only gaining focus on an item whose content is TASK_NAME sends the event.
            if(hasFocus && (item as SingleInputItem).content == ClockInField.TASK_NAME) {
                EventReporter.track("clockin_publishpage_name", null, "ZMTArrangeDailyTaskEditViewController")
            }
        }
    }

}
