/*
 * Binds an exam point to a row showing its index, title and description. Tapping the row opens the
 * exam point page with the point's id and title. It also records a statistics event labelled with
 * that title.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.ExamPoint
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils

@Suppress("NAME_SHADOWING")
class ExamPointHolder(parent: ViewGroup) : BaseHolder<ExamPoint>(parent, R.layout.college_item_exam_point) {

    override fun convert(data: ExamPoint) {
        val tvIndex = itemView.findViewById<TextView>(R.id.tv_index)
        tvIndex.text = data.index
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data.title
        val tvDescription = itemView.findViewById<TextView>(R.id.tv_description)
        tvDescription.text = data.description
        // The click handler is registered on every bind, so it captures this binding's data. That
        // matters when the view is recycled for another exam point.
        itemView.delayClick {
            AppNavigator.openExamPointPage(mBaseV,data.id,data.title)
            // The event is logged after the navigation call. It uses the application instance as
            // context and the exam point title as its label.
            EventStatisticUtils.onEventWithLabel(App.instance, "教资章节列表-点击某个考点", data.title)
        }

    }

}
