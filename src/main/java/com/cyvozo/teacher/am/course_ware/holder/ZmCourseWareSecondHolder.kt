/*
 * Binds one courseware row: file icon, label, flag badges, a checkbox image, an optional linked
 * courseware and a lesson-plan button. Each click handler reads the holder's current mData, turns
 * it (or its linked item) into a CourseWareModel, and passes it to the prepareLesson callback,
 * which it reaches only when mBaseV is a CourseWareRepository. The checkbox handler changes
 * mData.isSelected and then calls refresh() so the row is drawn again with the new state.
 */
package com.cyvozo.teacher.am.course_ware.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.CourseWareRepository
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil
import com.cyvozo.teacher.common.util.EventReporter

class ZmCourseWareSecondHolder(parent: ViewGroup) : BaseHolder<ZmCourseWareSecondData>(parent, R.layout.item_zm_course_ware_second) {

    override fun convert(data: ZmCourseWareSecondData) {
        containerView.findViewById<ImageView>(R.id.iv_type).setImageResource(CourseWareUtil.getCourseWareFileIcon(data.coursewareType, data.name))
        containerView.findViewById<TextView>(R.id.tv_label).text = data.label
        containerView.findViewById<RadiusTextView>(R.id.tv_ila_flag).setGone(false)
        containerView.findViewById<RadiusTextView>(R.id.tv_v_screen).setGone(data.isVScreen)
        containerView.findViewById<RadiusTextView>(R.id.tv_recommend).setGone(data.recommend)
        containerView.findViewById<ImageView>(R.id.iv_checked).setImageResource(if (data.isSelected) R.mipmap.draft_select_s else R.mipmap.draft_select_n)

        val linked = data.linked
        containerView.findViewById<ConstraintLayout>(R.id.link_course_ware).setGone(linked != null)
        // Runs even when linked is null, so getCourseWareFileIcon then gets null type and name.
        containerView.findViewById<ImageView>(R.id.iv_type_link).setImageResource(CourseWareUtil.getCourseWareFileIcon(linked?.coursewareType, linked?.name))
        containerView.findViewById<TextView>(R.id.tv_label_link).text = linked?.label
        println(data.toString())

        containerView.findViewById<RadiusLinearLayout>(R.id.rll_lesson_plan).setGone(data.isHasLessonPlan)

        // Listeners are set again on every convert and read mData when clicked, not the data
        // passed to this call.
        containerView.findViewById<ImageView>(R.id.iv_checked).delayClick { view ->
            mData?.let {
                // The model is built before isSelected is changed below.
                val model = CourseWareModel.convert(it)
                val prepareLessonCourseWareCallback = (mBaseV as? CourseWareRepository)?.prepareLesson
                // Deselecting needs no approval: the flag is cleared, selectCourseWare gets the
                // model, and the row is refreshed.
                if (mData?.isSelected == true) {
                    mData?.isSelected = false
                    prepareLessonCourseWareCallback?.selectCourseWare(model)
                    refresh()
                } else {
                    // Selecting happens only when the callback returns true. If mBaseV is not a
                    // CourseWareRepository, the safe call gives null, so nothing changes and no
                    // event is tracked.
                    if (prepareLessonCourseWareCallback?.onCourseWareClick(model, view) == true) {
                        mData?.isSelected = true
                        EventReporter.track("prepareclass_clickcourseware", HashMap<String, String>().apply {
                            put("coursewaretype", "示例课件")
                        })
                        refresh()
                    }
                }
            }

        }

        // A click on the row body passes false to setCourseWareSelected. The linked block below
        // passes true with its own model.
        containerView.findViewById<ConstraintLayout>(R.id.cl_course_ware).delayClick {
            mData?.let {
                val model = CourseWareModel.convert(it)
                (mBaseV as? CourseWareRepository)?.prepareLesson?.setCourseWareSelected(model, false)
                EventReporter.track("备课页-选择课件-查看课件", "示例课件")
            }
        }

        containerView.findViewById<ConstraintLayout>(R.id.link_course_ware).delayClick {
            // Does nothing when there is no linked courseware.
            mData?.linked?.let {
                val model = CourseWareModel.convert(it)
                (mBaseV as? CourseWareRepository)?.prepareLesson?.setCourseWareSelected(model, true)
                EventReporter.track("备课页-选择课件-查看课件", "示例课件")
            }
        }

        // The lesson-plan button sends the row's model to removeCourseWare.
        containerView.findViewById<RadiusLinearLayout>(R.id.rll_lesson_plan).delayClick {
            mData?.let {
                val model = CourseWareModel.convert(it)
                (mBaseV as? CourseWareRepository)?.prepareLesson?.removeCourseWare(model)
            }
        }

    }
}
