package com.cyvozo.teacher.am.add_and_change_time_lesson.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R

/**
 * One lesson time per cell ("03/15 14:00-14:45"), drawn in the colour the dialog gives its list.
 */
class ItemAdapter(private val textColor: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_open_lessons_result) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvLessonTime, item)
        helper.setTextColor(R.id.tvLessonTime, textColor)
    }
}
