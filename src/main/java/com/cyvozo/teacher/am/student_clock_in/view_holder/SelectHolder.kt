/*
 * Binds a tap-to-choose row: it shows the item's text or hint, registers tvContent for click
 * handling and colors the hint red when showTips is set.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.view.ViewGroup
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.SelectItem
import kotlinx.android.synthetic.main.item_create_question_clock_in_select.*

class SelectHolder(parent: ViewGroup) : CreateClockInHolder<SelectItem>(parent, R.layout.item_create_question_clock_in_select){

    override fun convert(data: ClockInItem) {
        super.convert(data)
        tvContent.text = data.text
        tvContent.hint = data.hint
        addOnClickListener(R.id.tvContent)
        // The hint color is only visible while the text is empty, because the hint shows only
        // then.
        val color = Color.parseColor(if (data.showTips) "#EF4C4F" else "#999999")
        tvContent.setHintTextColor(color)
    }

}
