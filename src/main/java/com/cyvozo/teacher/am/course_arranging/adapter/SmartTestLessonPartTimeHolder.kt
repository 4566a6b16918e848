/*
 * Binds one test-lesson list row from its model. It picks the lesson time fields by status,
 * formats them into a single date-weekday-time line, and uses a parsed deadline to decide whether
 * to show a countdown with an action button. Status 1 rows never get a countdown, and every other
 * status counts down to the model's end time. When a countdown finishes, the holder asks the
 * owning list fragment to reload, so the row is rebuilt from fresh data.
 */
package com.cyvozo.teacher.am.course_arranging.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.SmartTestLessonListFragment
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SmartTestLessonPartTimeHolder(parent: ViewGroup) : BaseHolder<SmartTestLessonPartTimeModel>(parent, R.layout.item_smart_test_lesson) {

    override fun convert(data: SmartTestLessonPartTimeModel) {
        val grade = data.grade ?: ""
        val subject = data.bookType ?: ""
        val knowledge = data.point ?: ""
        val lessonTime: String
        val time: Long
        // These stay null unless both time strings of the chosen pair are non-empty, and then the
        // time line below comes out empty.
        var startTimes: Array<String>? = null
        var endTimes: Array<String>? = null
        var rtvText = ""

        val calendar = DateUtils.newCalendar()
        when (data.status) {
            1 -> {
                if (!(TextUtils.isEmpty(data.lessonStart) || TextUtils.isEmpty(data.lessonEnd))) {
                    // Dashes become dots and the single space splits the date from the time, so a
                    // value shaped yyyy-MM-dd HH:mm gives [yyyy.MM.dd, HH:mm].
                    startTimes = data.lessonStart?.replace("-", ".")?.split(" ")?.toTypedArray()
                    endTimes = data.lessonEnd?.replace("-", ".")?.split(" ")?.toTypedArray()
                    calendar.timeInMillis = DateUtils.parseMillis(data.lessonStart, DateUtils.getDateTimeMinuteFormat())
                }
                // No countdown for this status
                time = 0
            }
            else -> {
                if (!(TextUtils.isEmpty(data.lessonStartTime) || TextUtils.isEmpty(data.lessonEndTime))) {
                    startTimes = data.lessonStartTime?.replace("-", ".")?.split(" ")?.toTypedArray()
                    endTimes = data.lessonEndTime?.replace("-", ".")?.split(" ")?.toTypedArray()
                    calendar.timeInMillis = DateUtils.parseMillis(data.lessonStartTime, DateUtils.getDateTimeMinuteFormat())
                }
                // A missing or unparsable end time gives 0 and a past one gives a negative value,
                // and both hide the countdown below.
                time = data.endTime?.let {
                    getRemainingMillis(it)
                } ?: 0
                rtvText = "抢课"
            }
        }

        // Each value must contain exactly one space. Only the time part of the end value is used,
        // giving yyyy.MM.dd weekday HH:mm-HH:mm. The calendar holds the parsed start only when the
        // arrays were filled.
        lessonTime = if (startTimes != null && startTimes.size == 2 && endTimes != null && endTimes.size == 2) {
            val weekStr = DateUtils.getWeekdayName(calendar)
            "${startTimes[0]} $weekStr ${startTimes[1]}-${endTimes[1]}"
        } else ""

        containerView.findViewById<TextView>(R.id.tvGrade).text = grade
        containerView.findViewById<TextView>(R.id.tvVersion).text = subject
        containerView.findViewById<TextView>(R.id.tvKnowledge).text = knowledge
        containerView.findViewById<TextView>(R.id.tvLessonTime).text = lessonTime

        // Both branches set the visibility of all three views, so each bind leaves the row in a
        // defined state whatever it showed before.
        if (time > 0) {
            containerView.findViewById<CountdownView>(R.id.cvTime).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
            containerView.findViewById<RadiusTextView>(R.id.rtvOperation).visibility = View.VISIBLE

            containerView.findViewById<CountdownView>(R.id.cvTime).start(time)
            containerView.findViewById<RadiusTextView>(R.id.rtvOperation).text = rtvText
            containerView.findViewById<CountdownView>(R.id.cvTime).setOnCountdownEndListener {
                (mBaseV as SmartTestLessonListFragment).getLceDelegate().refreshData(false)
            }
            addOnClickListener(R.id.rtvOperation)
        } else {
            containerView.findViewById<CountdownView>(R.id.cvTime).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
            containerView.findViewById<RadiusTextView>(R.id.rtvOperation).visibility = View.GONE
        }
    }

    /**
     * Milliseconds from now until [endTime], or 0 when it cannot be parsed.
     */
    private fun getRemainingMillis(endTime: String): Long {
        // This format requires seconds, unlike the minute-level lesson times. An end 90 seconds
        // after now returns 90000.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val date: Date? = try {
            formatter.parse(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
        return date?.let {
            it.time - System.currentTimeMillis()
        } ?: 0
    }

}
