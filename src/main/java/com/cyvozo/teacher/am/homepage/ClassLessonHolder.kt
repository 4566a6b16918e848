/*
 * Fills a lesson row from ChildBUClassLessonData: an info line joining content and head count, a
 * formatted start time, and a state label picked by stateCodeAfterConversion. The time and state
 * views are shown or hidden on every bind by whether their source field is null. Tapping opens the
 * lesson detail through AppNavigator with lessonId and reports a click event.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ChildBUClassLessonData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import java.text.SimpleDateFormat
import java.util.Locale

class ClassLessonHolder(view: ViewGroup) : BaseHolder<ChildBUClassLessonData>(view, R.layout.item_child_bu_class_lesson) {
    override fun convert(data: ChildBUClassLessonData) {
        // Content "Unit 3" with 8 students gives "Unit 3·8人"; without content it is just "8人", and
        // with neither the line is empty.
        var str = ""
        data.lessonContent?.let { str = "$str$it" }
        data.studentCount?.let {
            it.toInt()
            if(str.isNotEmpty()) {
                str += "·"
            }
            str += "${data.studentCount}人"

        }
        containerView.findViewById<TextView>(R.id.tvLessonInfo).text = str
        data.lessonStartTime?.let {
            val calendar = DateUtils.newCalendar()
            // The string is parsed with DateUtils' date-time pattern, then shown as dot date,
            // weekday name and 24-hour HH:mm, joined by spaces.
            calendar.timeInMillis = DateUtils.parseMillis(it, DateUtils.getDateTimeFormat())
            containerView.findViewById<TextView>(R.id.tvTime).text = "${DateUtils.formatMillis(calendar.timeInMillis, DateUtils.getDotDateFormat())} ${DateUtils.getWeekdayName(calendar)} ${DateUtils.formatMillis(calendar.timeInMillis, SimpleDateFormat("HH:mm", Locale.CHINA))}"
        }
        // When the start time is null, the view is hidden and any text from an earlier bind stays
        // on it unseen.
        containerView.findViewById<TextView>(R.id.tvTime).visibility = if(data.lessonStartTime != null) View.VISIBLE else View.GONE
        // A null code hides the label. Unlisted codes, such as "02", hide it as well.
        containerView.findViewById<TextView>(R.id.tvState).visibility = if(data.stateCodeAfterConversion == null) View.GONE else View.VISIBLE
        data.stateCodeAfterConversion?.let {
            when(it) {
                "01" -> {
                    containerView.findViewById<TextView>(R.id.tvState).text = "待上课"
                    containerView.findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#EF4C4F"))
                }
                "03" -> {
                    containerView.findViewById<TextView>(R.id.tvState).text = "已上"
                    containerView.findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#999999"))
                }
                "04" -> {
                    containerView.findViewById<TextView>(R.id.tvState).text = "未上"
                    containerView.findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#999999"))
                }
                "05" -> {
                    containerView.findViewById<TextView>(R.id.tvState).text = "已取消"
                    containerView.findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#999999"))
                }
                else -> containerView.findViewById<TextView>(R.id.tvState).visibility = View.GONE
            }
        }
        itemView.delayClick {
            // longOrDefault turns lessonId into the Long the navigator takes.
            AppNavigator.openChildSmallLessonDetail(mBaseV,data.lessonId.longOrDefault())
            EventReporter.trackBegin("semyclass_clickclasslesson", pageName = ChildBUClassDetailActivity::class.java.name)
        }
    }
}
