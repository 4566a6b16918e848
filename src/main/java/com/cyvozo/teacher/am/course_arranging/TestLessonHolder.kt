/*
 * Fills one item_test_lesson row from a TestLessonSquareModel. It toggles the 1v2 tag and shows
 * the knowledge point, then writes a time range built from lessonStart and lessonEnd. It shows a
 * viewer-count badge only when someone is watching. Finally it lists the non-empty grade, book
 * version and target as tags in a flow layout.
 */
package com.cyvozo.teacher.am.course_arranging

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.TestLessonSquareModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.item_test_lesson.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@BindHolder(id = R.layout.item_test_lesson)
class TestLessonHolder(v: View) : BaseHolder<TestLessonSquareModel>(v) {
    override fun convert(data: TestLessonSquareModel) {
        tv1V2Tag.run {
            // Only lessonMode 2 shows the tag; any other value hides it.
            this.visibility = if(data.lessonMode==2) View.VISIBLE else View.GONE
        }
        tvKnowledgePoint.run {
            (this as TextView).text = data.knowledgePointName
        }

        val sb = StringBuilder()
        val calendar = DateUtils.newCalendar()
        // The calendar holds the start time, so the weekday shown is the start day's.
        calendar.timeInMillis = data.lessonStart

        val dfMD = SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)
        val dfHM = SimpleDateFormat("HH:mm", Locale.CHINA)
        // Splitting on the space gives the date and the time parts, e.g. "03.05 14:00" becomes
        // ["03.05", "14:00"].
        val from_MD =
            dfMD.format(Date(data.lessonStart)).split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val to_HM = dfHM.format(Date(data.lessonEnd))

        // With an end time of 15:00 the text reads "03.05 <weekday> 14:00-15:00"; the end date
        // itself is not shown.
        sb.append(from_MD[0]).append(" ")
            .append(DateUtils.getWeekdayName(calendar)).append(" ")
            .append(from_MD[1]).append("-").append(to_HM)

        tvTime.run {
            (this as TextView).text = sb.toString()
        }

        // A count of zero or less hides the badge; 12 shows "12人在看".
        if(data.viewsNumber > 0){
            tvWatchingCount.run {
                this.visibility = View.VISIBLE
                (this as RadiusTextView).text = "${data.viewsNumber}人在看"
            }
        }
        else{
            tvWatchingCount.run {
                this.visibility = View.GONE
            }
        }



        // Tags keep the order grade, book version, target, and null or empty values are skipped,
        // so the list may be empty.
        val flList = ArrayList<String>()
        if(!TextUtils.isEmpty(data.studentGrade)){
            flList.add(data.studentGrade)
        }
        if(!TextUtils.isEmpty(data.bookVersionName)){
            flList.add(data.bookVersionName)
        }
        if(!TextUtils.isEmpty(data.studentTarget)){
            flList.add(data.studentTarget)
        }

        tagFlowLayout.run {
            (this as TagFlowLayout).adapter = object : TagAdapter<String>(flList) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    // Inflating with a null parent drops the layout params, so they are set by
                    // hand below: 18dp tall with a 6dp right margin.
                    val tv = LayoutInflater.from(getContext()).inflate(R.layout.item_tag_test_lesson_square, null, false) as RadiusTextView
                    tv.text = t
                    val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtils2.dpToPx(getContext(), 18f))
                    lp.setMargins(0,0,ScreenUtils2.dpToPx(getContext(), 6f),0)
                    tv.layoutParams = lp
                    return tv
                }
            }
        }
    }
}
