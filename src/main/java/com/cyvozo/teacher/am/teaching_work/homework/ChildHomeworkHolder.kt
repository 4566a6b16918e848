/*
 * Binds one ChildHomeworkData to an item_child_homework row. It fills the text fields, colors the
 * status by its value and passes showReSubmitLabel to setGone on the resubmit label.
 */
package com.cyvozo.teacher.am.teaching_work.homework

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.item_child_homework.*

class ChildHomeworkHolder(parent : ViewGroup)
    : BaseHolder<ChildHomeworkData>(parent, R.layout.item_child_homework) {
    override fun convert(data: ChildHomeworkData) {
        tv_label.text = data.label
        tv_status.text = data.status
        tv_status.setTextColor(statusColor(data.status))
        tv_detail.text = data.detail
        tv_date.text = data.date
        tv_re_submit.setGone(data.showReSubmitLabel)
    }

    private fun statusColor(status : String) : Int {
        // "已批改" gets 0xff999999. Every other status gets 0xfff32735.
        val color = when(status) {
            "已批改" -> 0xff999999
            else -> 0xfff32735
        }
        // Both literals exceed Int.MAX_VALUE, so Kotlin types them as Long. toInt keeps the low 32
        // bits as the ARGB color.
        return color.toInt()
    }

}
