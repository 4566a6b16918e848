/*
 * Binds one LessonCardModel to a lesson list row and wires its click. The host reached through
 * mBaseV shapes the row by what it implements. As ILessonHolder it decides subject display, the
 * arrow, whether the row is clickable and the type passed on. As ILessonHolderEvent it gives the
 * action bar its reporter and page name, and receives the course-detail event. A host that
 * implements neither gets the fallback written into each call.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.LessonCardModel
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.LessonUtils
import kotlinx.android.synthetic.main.item_lesson.*

/**
 * @Description: 课程列表项
 */
class LessonHolder(parent: ViewGroup) : BaseHolder<LessonCardModel>(parent, R.layout.item_lesson) {

    override fun convert(data: LessonCardModel) {
        tv_date.apply {
            setGone(data.showDate)
            text = data.date
        }

        rtv_time_slot.apply {
            setGone(data.showTimeSlot)
            // Only the hour before the first colon reaches getDayPeriod, so "14:30" gives 14. A
            // null start time leaves the text null, and a non-numeric hour makes toInt throw.
            val timeSlot = data.lessonStartTime?.split(":")?.get(0)?.toInt()?.let { DateUtils.getDayPeriod(it) }
            text = timeSlot
        }

        // Only stateCode "01" gets the first color. toInt keeps the low 32 bits of the Long
        // literal, which is the ARGB int that setBackgroundColor takes.
        val states = when (data.stateCode) {
            "01" -> 0xFFEF4C4F
            else -> 0xFFDDDDDD
        }
        rtv_status.delegate.setBackgroundColor(states.toInt())

        group_class_time.setGone(data.showClassTime)
        tv_lesson_start_time.text = data.lessonStartTime
        tv_lesson_end_time.text = data.lessonEndTime
        tv_knowledge_point.text = LessonUtils.firstOrNull(data.knowledgePoints)
        tv_description.text = data.description
        //展示科目
        rtv_subject.apply {
            setGone((mBaseV as? ILessonHolder)?.displaySubject() == true)
            text = data.subject
        }
        //展示课程类型（标签）
        LessonUtils.showLessonType(
            data.lessonType,
            data.lessonMode,
            rtv_lesson_type
        )
        rtv_small_class_lesson.setGone(data.isSmallClass)
        // This value is overridden by the later setGone on iv_more, which follows the action bar's
        // visibility once zmLesson has run.
        iv_more.setGone((mBaseV as? ILessonHolder)?.displayArrow().valueOrDefault(true))
        zm_lesson_actionbar.zmLesson(
            mBaseV,
            (mBaseV as? ILessonHolderEvent)?.zmLessonActionBarCallBack(),
            (mBaseV as? ILessonHolderEvent)?.fromPageName().stringOrEmpty(),
            data
        )
        //zm_lesson_actionbar显示时，iv_more 隐藏
        setGone(R.id.iv_more, zm_lesson_actionbar.visibility == View.VISIBLE)
        // Navigation comes first, and onCourseDetailEvent fires only if the row is clickable.
        // Small classes skip type() and the lesson uid, mode and type. A null lessonId goes
        // through longOrDefault.
        itemView.delayClick {
            val integer: Int?
            if ((mBaseV as? ILessonHolder)?.enableItemClick().valueOrDefault(true)) {
                if (data.isSmallClass) {//小课
                    AppNavigator.openChildSmallLessonDetail(mBaseV, data.lessonId.longOrDefault())
                } else {//大课
                    integer = (mBaseV as? ILessonHolder)?.type()
                    AppNavigator.openLessonDetail(
                        mBaseV,
                        data.lessonId.longOrDefault(),
                        data.lessonUid.stringOrEmpty(),
                        data.lessonMode.intOrDefault(),
                        data.lessonType.stringOrEmpty(),
                        integer
                    )
                }
                (mBaseV as? ILessonHolderEvent)?.onCourseDetailEvent(data.isSmallClass)
            }

        }

    }
}
