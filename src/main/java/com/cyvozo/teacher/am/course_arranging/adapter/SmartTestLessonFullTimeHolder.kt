/*
 * Fills one row from a SmartTestLessonFullTimeModel with the grade, version, knowledge point and a
 * lesson time string, plus a status text for status 3 or 4. A countdown and an accept button
 * appear only when status is 0 and agreeDeadLine is still in the future. When the countdown ends,
 * the holder casts mBaseV to SmartTestLessonListFragment and asks it to refresh, so it relies on
 * mBaseV being that fragment.
 */
package com.cyvozo.teacher.am.course_arranging.adapter

import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.SmartTestLessonListFragment
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel
import kotlinx.android.synthetic.main.item_smart_test_lesson.*
import java.text.SimpleDateFormat
import java.util.Locale

class SmartTestLessonFullTimeHolder(v: ViewGroup) : BaseHolder<SmartTestLessonFullTimeModel>(v, R.layout.item_smart_test_lesson) {
    override fun convert(data: SmartTestLessonFullTimeModel) {
        val grade = data.studentGrade ?: ""
        val versionName = data.bookVersionName ?: ""
        val pointName = data.knowledgePointName ?: ""
        // A null start becomes "", which splits into one element, so the size check below yields
        // an empty time text.
        val effectiveStartTime = data.lessonStart?.let { DateUtils.formatMillis(it, SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)) } ?: ""
        val effStartTimeSplit = effectiveStartTime.split(" ").toTypedArray()
        val effectiveEndTime = data.lessonEnd?.let { DateUtils.formatMillis(it, SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)) } ?: ""
        val effEndTimeSplit = effectiveEndTime.split(" ").toTypedArray()
        // With a null lessonStart the calendar keeps its default time, but the weekday is then
        // unused because timeText stays empty.
        val weekDay = DateUtils.getWeekdayName(DateUtils.newCalendar().apply { data.lessonStart?.let { timeInMillis = it } })
        // Only the end's time part is used, and the end date is dropped.
        val timeText = if (effStartTimeSplit.size == 2 && effEndTimeSplit.size == 2) {
            "${effStartTimeSplit[0]} $weekDay ${effStartTimeSplit[1]}-${effEndTimeSplit[1]}"
        } else {
            ""
        }
        var opText = ""
        // Negative once the deadline has passed, which hides the countdown just like a null
        // deadline (0).
        val remainTime = if (data.status == 0) {
            opText = "接课"
            data.agreeDeadLine?.getTimeRemained() ?: 0L
        } else {
            0L
        }

        if (data.status == 3 || data.status == 4) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = if (data.status == 3) "已错过" else "已取消"
        } else {
            tvStatus.visibility = View.GONE
        }

        tvGrade.text = grade
        tvVersion.text = versionName
        tvKnowledge.text = pointName
        tvLessonTime.text = timeText
        if (remainTime > 0) {
            cvTime.visibility = View.VISIBLE
            ivIcon.visibility = View.VISIBLE
            rtvOperation.visibility = View.VISIBLE
            cvTime.start(remainTime)
            rtvOperation.text = opText
            cvTime.setOnCountdownEndListener {
                (mBaseV as SmartTestLessonListFragment).getLceDelegate().refreshData(false)
            }
            // Registered only when the button is visible.
            addOnClickListener(R.id.rtvOperation)
        } else {
            cvTime.visibility = View.GONE
            ivIcon.visibility = View.GONE
            rtvOperation.visibility = View.GONE
        }

        tv1V2Tag.visibility = if (data.lessonMode == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Milliseconds from now until this epoch-millis value.
     */
    private fun Long.getTimeRemained() = this - System.currentTimeMillis()
}
