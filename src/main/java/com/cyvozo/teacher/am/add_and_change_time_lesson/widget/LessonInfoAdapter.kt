/*
 * Binds each LessonModel to a row of item_select_lesson_info. startTime and endTime are joined
 * with a hyphen into tvLessonTime, so 14:00 and 14:45 show as 14:00-14:45.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.LessonModel

/**
 * One selected lesson a row: its start and end time.
 */
class LessonInfoAdapter : BaseQuickAdapter<LessonModel, BaseViewHolder>(R.layout.item_select_lesson_info) {
    override fun convert(helper: BaseViewHolder, item: LessonModel) {
        helper.setText(R.id.tvLessonTime, "${item.startTime}-${item.endTime}")
    }
}
