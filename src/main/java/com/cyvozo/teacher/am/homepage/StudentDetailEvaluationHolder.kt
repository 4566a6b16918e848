/*
 * Binds one StudentDetailEvaluation to an evaluation card with several parts: a rate link to all
 * of the student's evaluations, the date, optional content and tags, a star grade, and a course
 * content button that opens the lesson. The evaluation block and the no-evaluation text are
 * toggled with opposite values of hasEvaluation. Tapping the block opens CourseReportActivity with
 * the lesson's lessonId and lessonUid as extras, and the rate link and the block also log a
 * statistics event.
 */
package com.cyvozo.teacher.am.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailEvaluation
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.am.widget.ScoreGradeView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class StudentDetailEvaluationHolder(parent: ViewGroup) : BaseHolder<StudentDetailEvaluation>(
    parent, R.layout.item_student_detail_evaluation
) {

    override fun convert(data: StudentDetailEvaluation) {
        getView<TextView>(R.id.tv_rate).run {
            // The rate link is toggled by the same flag as the evaluation block below.
            setGone(data.hasEvaluation)
            text = data.rate
            delayClick {
                // Opens the student's evaluation list with true as the last argument, and the
                // event is logged only after navigation starts.
                AppNavigator.openStudentEvaluation(
                    mBaseV,
                    data.stuId,
                    data.stuName, true
                )
                EventStatisticUtils.onEvent(App.instance, "学生详情页-与我-全部评价")
            }
        }
        setText(R.id.tv_name, data.date)
        getView<TextView>(R.id.tv_content).run {
            // Content and tags are each toggled by whether they are non-empty, so an empty string
            // or list gets a false argument.
            setGone(data.content.isNotEmpty())
            setText(R.id.tv_content, data.content)
        }
        getView<TagFlowLayout>(R.id.tfl).run {
            setGone(data.tagList.isNotEmpty())
            // A new TagAdapter is built on every bind, because a reused holder must show the tag
            // list of its current item.
            adapter = object : TagAdapter<String>(data.tagList) {

                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    // Each tag inflates a fresh view against itemView with attachToRoot false, so
                    // TagFlowLayout adds it itself, and the cast below requires the tag layout's
                    // root to be a TextView.
                    return LayoutInflater.from(mContext).inflate(
                        R.layout.item_wait_course_tag_flow_layout,
                        itemView as ViewGroup, false
                    ).apply {
                        this as TextView
                        text = t
                        setBackgroundResource(R.drawable.shape_knowledge_point_bg)
                    }
                }
            }
        }
        containerView.findViewById<ScoreGradeView>(R.id.sgv).setGrade(data.starLevel)
        setText(R.id.tv_course_content, data.courseContent)
        // The button opens the lesson detail with the lesson's id, uid, mode and type, and null as
        // the last argument.
        containerView.findViewById<RadiusTextView>(R.id.tv_course_content).run {
            text = data.courseContent
            delayClick {
                AppNavigator.openLessonDetail(mBaseV, data.lessonId, data.lessonUid, data.lessonMode, data.lessonType, null)
            }
        }
        containerView.findViewById<ConstraintLayout>(R.id.evaluation).setGone(data.hasEvaluation)
        containerView.findViewById<ConstraintLayout>(R.id.evaluation).delayClick {
            // apply sets extras on the CAN_BACK object itself, so each tap replaces whatever a
            // previous tap stored there.
            mBaseV?.launchActivity(CourseReportActivity::class.java, TransitionType.CAN_BACK.apply {
                extras = bundleOf("lessonId" to data.lessonId, "lessonUid" to data.lessonUid)
            })
            EventStatisticUtils.onEvent(App.instance, "学生详情页-点击与我的单个评价")
        }
        // Gets the negated flag, so it toggles opposite to the evaluation block and the rate link.
        containerView.findViewById<TextView>(R.id.tv_no_evaluation).setGone(!data.hasEvaluation)
    }
}
