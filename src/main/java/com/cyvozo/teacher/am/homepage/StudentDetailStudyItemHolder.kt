/*
 * Binds one study statistic row, filling the label, value and unit text views and reporting the
 * item's eventId as a statistics event when the row is tapped.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailStudyItem
import com.cyvozo.teacher.common.util.EventStatisticUtils

class StudentDetailStudyItemHolder(parent: ViewGroup)
    : BaseHolder<StudentDetailStudyItem>(parent, R.layout.item_student_detail_study_item) {

    override fun convert(data: StudentDetailStudyItem) {
        setText(R.id.tv_item_name, data.label)
        setText(R.id.tv_num, data.value)
        setText(R.id.tv_unit, data.unit)

        // The listener is set again on every bind, so a recycled row reports the eventId of the
        // item it currently shows.
        itemView.delayClick {
            EventStatisticUtils.onEvent(App.instance, data.eventId)
        }
    }
}
