/*
 * Turns a ChildPrepareItemBean into a list row model through fromBean, and lets a date-grouping
 * pass compare rows by their formatted date and switch their date header on or off. showDate is
 * the only mutable field, so it is the only state that pass can change after a row is created.
 */
package com.cyvozo.teacher.am.teaching_work.prepare

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.common.showdate.ShowDateItem
import com.cyvozo.teacher.common.util.LessonUtils

data class ChildPrepareData(
        var showDate: Boolean,

        val date: String,

        val cover: String,

        val isNew: Boolean,

        val name: String,

        val detail: String,

        val isTestLesson: Boolean,

        val isSmallLesson: Boolean
) : HolderData, ShowDateItem {
    companion object {
        /**
         * Every row starts with showDate true, and the test and small lesson flags are always
         * false here. When startTime is null, the format step is skipped, but the date label
         * prefix is still added.
         */
        fun fromBean(bean: ChildPrepareItemBean): ChildPrepareData {
            return ChildPrepareData(
                    showDate = true,
                    // startTime is a millisecond timestamp kept as text
                    date = stringOrEmpty(bean.startTime?.toLong()?.format("yyyy/MM/dd"))
                            .let { "最近上课时间：$it" },
                    cover = stringOrEmpty(bean.coverUrl),
                    isNew = bean.isNew,
                    name = stringOrEmpty(bean.lessonContentName),
                    detail = listOf(bean.grade, LessonUtils.gradeLetter(bean.classRank)).joinNotEmpty(" · "),
                    isTestLesson = false,
                    isSmallLesson = false
            )
        }
    }

    /**
     * Returns false when other is null or not a ChildPrepareData, because date itself is never
     * null.
     */
    override fun compareDate(other: ShowDateItem?): Boolean = date == (other as? ChildPrepareData)?.date

    override fun updateShowDate(showDate: Boolean) {
        this.showDate = showDate
    }
}
