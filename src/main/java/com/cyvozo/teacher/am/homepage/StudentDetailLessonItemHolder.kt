/*
 * Binds one lesson row on the student detail page from the item's commonItem: it shows the status
 * badge with its colour, the title, the description with its hint and the empty message. The
 * isEmpty flag decides which of the status group and the empty message appear. It also decides
 * whether tapping the row opens the lesson detail page.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailLessonItem
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * 学生详情-我的课程
 */
class StudentDetailLessonItemHolder(parent: ViewGroup) : BaseHolder<StudentDetailLessonItem>(parent, R.layout.item_student_detail_lesson_item) {

    override fun convert(data: StudentDetailLessonItem) {
        val commonItem = data.commonItem
        (getView<View>(R.id.rtvStatus) as RadiusTextView).run {
            text = commonItem.status
            // The badge colour is set through the RadiusTextView's delegate, not the plain View
            // background.
            delegate.setBackgroundColor(commonItem.bgColor)
        }
        setText(R.id.tv_title, commonItem.title)
        (getView<View>(R.id.tvDescription) as TextView).run {
            text = commonItem.description
            // A TextView shows its hint only when its text is empty, so the hint takes the place
            // of a missing description.
            hint = commonItem.hint
        }
        setText(R.id.tv_empty_msg, commonItem.emptyMsg)
        // The status group and the empty message get opposite flags, so a change to isEmpty always
        // swaps one for the other.
        setGone(R.id.group_status, !commonItem.isEmpty)
        setGone(R.id.tv_empty_msg, commonItem.isEmpty)
        itemView.delayClick {
            // The click listener is attached to every row, but an empty row does nothing when
            // tapped.
            if (!commonItem.isEmpty) {
                AppNavigator.openLessonDetail(mBaseV, data.lessonId, data.lessonUid,
                        data.lessonMode, data.lessonType, null)
                // The event label is the status text, so the statistics separate taps by lesson
                // status.
                EventStatisticUtils.onEventWithLabel(App.instance, "学生详情页-点击与我的单个课程", commonItem.status)
            }
        }
    }
}
