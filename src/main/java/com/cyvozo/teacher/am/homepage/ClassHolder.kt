/*
 * Binds one ChildBUClassData to a class list row. The row shows a colored type badge and a time
 * line chosen by lessonTypeStr, the class name with an ID fallback, a lesson count, and a
 * '·'-joined info line. Each bind rewrites every text and color it touches, and uses
 * defaultTypeColor to undo a type color left by an earlier bind. Tapping the row opens
 * ChildBUClassDetailActivity with the data in its extras, then reports a click event.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ChildBUClassData
import com.cyvozo.teacher.common.util.EventReporter
import android.view.ViewGroup

class ClassHolder(parent: ViewGroup) : BaseHolder<ChildBUClassData>(parent, R.layout.item_child_bu_class) {
    /**
     * Read at construction, before any convert call recolors tvClassType, so it holds the layout's
     * own color; the else branch relies on it to reset a holder an earlier bind painted with a
     * type color.
     */
    private val defaultTypeColor = containerView.findViewById<TextView>(R.id.tvClassType).currentTextColor

    override fun convert(data: ChildBUClassData) {
        // tvClassType is fetched both as RadiusTextView and TextView, but it is one view; setGone
        // ties its visibility to whether lessonTypeStr is null.
        containerView.findViewById<RadiusTextView>(R.id.tvClassType).setGone(data.lessonTypeStr != null)
        containerView.findViewById<TextView>(R.id.tvClassType).text = data.lessonTypeStr
        // Types other than these three fall back to the layout's text color and no class time.
        when(data.lessonTypeStr) {
            "专题班" -> {
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).delegate.setStrokeColor(Color.parseColor("#79C923"))
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).setTextColor(Color.parseColor("#79C923"))
                // A null start time gives an empty string, not text containing "null"; 体系班 uses a
                // shorter prefix than the other two types.
                containerView.findViewById<TextView>(R.id.tvClassTime).text = if(data.lessonStartTime != null) "最近上课时间：${data.lessonStartTime}" else ""
            }
            "体系班" -> {
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).delegate.setStrokeColor(Color.parseColor("#0091FF"))
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).setTextColor(Color.parseColor("#0091FF"))
                containerView.findViewById<TextView>(R.id.tvClassTime).text = if(data.lessonStartTime != null) "上课时间：${data.lessonStartTime}" else ""
            }
            "测评班" -> {
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).delegate.setStrokeColor(Color.parseColor("#FF7F76"))
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).setTextColor(Color.parseColor("#FF7F76"))
                containerView.findViewById<TextView>(R.id.tvClassTime).text = if(data.lessonStartTime != null) "最近上课时间：${data.lessonStartTime}" else ""
            }
            else -> {
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).delegate.setStrokeColor(defaultTypeColor)
                containerView.findViewById<RadiusTextView>(R.id.tvClassType).setTextColor(defaultTypeColor)
                containerView.findViewById<TextView>(R.id.tvClassTime).text = ""
            }
        }
        // With no className the ID is shown, e.g. id 42 gives 班级ID：42.
        containerView.findViewById<TextView>(R.id.tvClassName).text = data.className ?: "班级ID：${data.id}"
        // Visibility follows lessonCount while the text shows process, so process 6 reads 6节.
        containerView.findViewById<TextView>(R.id.tvClassHours).setGone(data.lessonCount != null)
        containerView.findViewById<TextView>(R.id.tvClassHours).text = "${data.process}节"
        // Subject and rank each get a trailing '·', the count does not: subject "Math", no rank
        // and 3 students give "Math·3人"; with no student list, "Math·" is trimmed to "Math".
        var str = if(data.subjectName != null) "${data.subjectName}·" else ""
        data.classRankStr?.let { str = "$str$it·" }
        data.studentIdList?.let { str = "$str${it.size}人" }
        if(str.isNotEmpty()) {
            // drop the trailing separator
            str = if(str[str.lastIndex] == '·') { str.substring(0, str.lastIndex) } else str
            containerView.findViewById<TextView>(R.id.tvClassInfo).text = str
        } else {
            containerView.findViewById<TextView>(R.id.tvClassInfo).text = ""
        }
        itemView.delayClick {
            // bundleOf throws for values a Bundle cannot hold, so ChildBUClassData must be such a
            // type; a null mBaseV skips the launch, but the event below is still reported.
            mBaseV?.launchActivity(ChildBUClassDetailActivity::class.java, TransitionType.CAN_BACK.apply { extras = bundleOf("classData" to data) })
            EventReporter.trackBegin("semyclass_clickclassdetails", "", ChildBUClassListActivity::class.java.name)
        }
    }

    override fun divideColor(): Int = 0xFFF4F5F7.toInt()

    override fun divideSize(): Int = dpToPx(10)
}
