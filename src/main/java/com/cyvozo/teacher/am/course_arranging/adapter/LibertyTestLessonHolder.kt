/*
 * Fills one list row from a LibertyTestLessonModel with the knowledge point, a formatted lesson
 * time, grade, version and target with separators between them, and an optional label. Lessons not
 * yet grabbed also show a viewer count and an operation button styled by urgency. Clicking the row
 * opens the lesson detail and logs an event, while the button's click is registered through
 * addOnClickListener for the adapter to handle.
 */
package com.cyvozo.teacher.am.course_arranging.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.item_liberty_test_lesson.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@BindHolder(id = R.layout.item_liberty_test_lesson)
class LibertyTestLessonHolder(v: View) : BaseHolder<LibertyTestLessonModel>(v) {
    override fun convert(data: LibertyTestLessonModel) {
        tvKnowledge.text = data.knowledgePointName
        // The builder is only used to fill tvLessonTime inside the block, and the string
        // buildString returns is ignored.
        buildString {
            val calendar = DateUtils.newCalendar()
            // Both ends are required. Otherwise the text is cleared so a recycled row does not
            // keep the previous lesson's time.
            if (data.lessonStart != null && data.lessonEnd != null) {
                //格式化上课时间：日期 星期 开始时间-结束时间
                calendar.timeInMillis = data.lessonStart!!
                val simpleDateFormat = SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)
                val df = SimpleDateFormat("HH:mm", Locale.CHINA)
                // The "MM.dd HH:mm" output splits on the space into exactly two parts: s[0] is the
                // date and s[1] is the start time. A 09:30–10:30 lesson renders as "<MM.dd>
                // <weekday> 09:30-10:30".
                val s = simpleDateFormat.format(Date(data.lessonStart!!)).split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                append(s[0]).append(" ").append(DateUtils.getWeekdayName(calendar)).append(" ").append(s[1]).append("-").append(df.format(Date(data.lessonEnd!!)))
                tvLessonTime.text = this.toString()
            } else tvLessonTime.text = ""
        }

        // Grabbed rows also hide the urgent flag, whatever isUrgent holds.
        if (data.isGrabbed) {
            tvWatchNum.visibility = View.GONE
            rtvOperation.visibility = View.GONE
            ivUrgentFlag.visibility = View.GONE
        } else {
            tvWatchNum.visibility = View.VISIBLE
            rtvOperation.visibility = View.VISIBLE
            // Math.random() is in [0,1), so the value lies in [1,11) and truncates to 1..10.
            // Writing it back into the model keeps the same count when the row is bound again.
            data.run { if (viewsNumber == 0) viewsNumber = ((Math.random() * 10) + 1).toInt() }
            tvWatchNum.text = "${data.viewsNumber}人在看"
            addOnClickListener(R.id.rtvOperation)
            // Only isUrgent == 1 gets the filled red button and the flag, and every other value
            // gets the outlined style.
            when (data.isUrgent) {
                1 -> {
                    rtvOperation.delegate.setBackgroundColor(Color.parseColor("#F6503E"))
                    rtvOperation.setTextColor(Color.parseColor("#FFFFFF"))
                    ivUrgentFlag.visibility = View.VISIBLE
                }
                else -> {
                    rtvOperation.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    rtvOperation.setTextColor(Color.parseColor("#F6503E"))
                    ivUrgentFlag.visibility = View.GONE
                }
            }
        }

        tvGrade.text = data.studentGrade
        tvVersion.text = data.bookVersionName
        tvTarget.text = data.studentTarget
        // Counts non-null fields, and empty strings count as present. With grade and target set
        // but version null, the count is 2, so only splitLine0 shows.
        val noEmpty = (if (data.studentGrade == null) 0 else 1) + (if (data.bookVersionName == null) 0 else 1) + (if (data.studentTarget == null) 0 else 1)
        when (noEmpty) {
            2 -> {
                splitLine0.visibility = View.VISIBLE
                splitLine1.visibility = View.GONE
            }
            3 -> {
                splitLine0.visibility = View.VISIBLE
                splitLine1.visibility = View.VISIBLE
            }
            else -> {
                splitLine0.visibility = View.GONE
                splitLine1.visibility = View.GONE
            }
        }
        // Each bind installs a new listener that captures this row's data.
        itemView.delayClick {
            AppNavigator.openLibertyTestLessonDetail(mBaseV, data)
            EventStatisticUtils.onEvent(mContext, "测评课广场-列表打开课程详情")

        }
        // Null and empty labels both hide the label view.
        rtvLessonLabel.visibility = if (TextUtils.isEmpty(data.lessonLabel)) View.GONE else View.VISIBLE
        rtvLessonLabel.text = data.lessonLabel
    }
}
