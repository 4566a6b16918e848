/*
 * Turns a lesson-report record into a summary-list card and implements the ShowDateItem hooks that
 * decide which cards show their date. Every card starts with showDate set to true. compareDate
 * reports whether two cards fall on the same day, and updateShowDate stores the result of that
 * decision.
 */
package com.cyvozo.teacher.am.teaching_work.summary

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.common.showdate.ShowDateItem
import java.io.Serializable

/** One lesson waiting for its summary (getKidLessonReportList); times are millisecond timestamps. */
class KidLessonReportBean(
    var lessonId: Long? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var lessonName: String? = null,
    var grade: String? = null,
    var stuName: String? = null,
    var summaryCount: Int? = null
) : Serializable

/** A lesson card of the summary list; only the first card of a day shows its date. */
class ChildSummaryData(
    var showDate: Boolean,
    val date: String,
    val lessonStart: String,
    val lessonEnd: String,
    val label: String,
    val summary: String,
    val detail: String,
    val lessonId: Long
) : HolderData, ShowDateItem {
    companion object {
        /**
         * Nulls get fallbacks: missing times give empty strings, a null summaryCount shows as "0",
         * and a null lessonId becomes 0L.
         */
        fun from(bean: KidLessonReportBean): ChildSummaryData = ChildSummaryData(
            showDate = true,
            date = stringOrEmpty(bean.startTime?.format("yyyy/MM/dd")),
            lessonStart = stringOrEmpty(bean.startTime?.format("HH:mm")),
            lessonEnd = stringOrEmpty(bean.endTime?.format("HH:mm")),
            label = stringOrEmpty(bean.lessonName),
            summary = (bean.summaryCount ?: 0).toString(),
            detail = listOf(bean.grade, bean.stuName).joinNotEmpty(" · "),
            lessonId = bean.lessonId ?: 0L
        )
    }

    /**
     * Dates are compared as yyyy/MM/dd strings. A null other, or an item of another type, casts to
     * null, so the result is false. Two cards without a startTime both have empty dates, so they
     * count as the same day.
     */
    override fun compareDate(other: ShowDateItem?): Boolean = date == (other as? ChildSummaryData)?.date

    override fun updateShowDate(showDate: Boolean) {
        this.showDate = showDate
    }
}
