package com.cyvozo.teacher.am.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.homepage.AbsLessonListFragment
import com.cyvozo.teacher.am.homepage.model.LessonCardModel

/** The row of actions under a lesson card (prepare, homework, report, summary); its click listeners live beside it. */
class ZmLessonActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    /** One button per known action of the lesson (its type picks the page); none: the bar is gone. */
    fun zmLesson(baseV: BaseV?, callback: ZmLessonActionBarCallBack?, fromPageName: String, data: LessonCardModel) {
        removeAllViews()
        data.lessonActionbars.orEmpty().forEach { bar ->
            val listener = actionOf(bar.type, baseV, callback, fromPageName, data) ?: return@forEach
            addView(TextView(context).apply {
                // The 未总结 rows pass only the type: the summary button, enabled.
                text = bar.action ?: "填写总结".takeIf { bar.type == "4" }
                isEnabled = (bar.isEnabled ?: 1) == 1
                setPadding(12.dpToPx(), 6.dpToPx(), 12.dpToPx(), 6.dpToPx())
                delayClick(listener)
            })
        }
        setGone(childCount > 0)
    }

    private fun actionOf(type: String?, baseV: BaseV?, callback: ZmLessonActionBarCallBack?, fromPageName: String, data: LessonCardModel): ((View) -> Unit)? {
        val pointId = data.knowledgePointId as? Int
        val points = data.knowledgePoint?.filterNotNull()
        return when (type) {
            "1" -> ReportClickListenerEvent1(baseV, fromPageName, data.lessonId, data.lessonUid.orEmpty(), data.lessonType.orEmpty(), data.lessonMode, callback)
            "2" -> ActionClickListenerH(pointId, type, callback, baseV, fromPageName, data.lessonId, data.lessonUid, data.lessonType, data.lessonMode)
            "3" -> ActionClickListenerI(pointId, type, callback, baseV, fromPageName, data.lessonId, data.lessonUid, data.lessonType, data.lessonMode)
            "4" -> ReportClickListenerEvent4(baseV, data.lessonId, fromPageName, callback)
            "5" -> ReportClickListenerEvent5(baseV, data.subject, data.grade, data.lessonId, points, pointId, data.lessonType, callback)
            "6" -> ReportClickListener(baseV, data.csId as? Int, data.csName, data.subject, data.grade, data.lessonId, callback)
            "A1" -> ReportFlaggedClickListener(baseV, data.subject, data.grade, data.lessonUid, data.stuUserId, data.lessonId, data.lessonType, callback)
            "B1" -> HomeworkCheckClickListener(this, baseV, data.lessonId, data.subject, data.grade, points, pointId, data.lessonType, callback)
            "B3" -> ReportClickListenerB3(baseV, data.csId as? Int, data.csName, data.subject, data.grade, data.lessonId, callback)
            "C1" -> ReportClickListenerC1(baseV, data.lessonId, data.lessonUid, data.stuUserId, fromPageName, callback)
            else -> null
        }
    }

    companion object {
        /** A page opened from a bar came back done: the list shows the lesson's new state. */
        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, fragment: AbsLessonListFragment) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.updateLessonList()
            }
        }
    }
}

/** The events the prepare-lesson action reports (onEvent2: to prepare, onEvent3: to review). */
typealias ZmLessonActionBarCallBack = EventReporter

/** A homework resource as the change-homework page takes it: a knowledge point name. */
typealias HomeworkResource = String
