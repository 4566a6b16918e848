/*
 * Maps homework and course models into student-detail list items, each wrapping a
 * StudentDetailCommonItem built from a status label, a color int, a title, time text and an
 * empty-state message. Homework items keep the source bean, while lesson items carry lesson id,
 * uid, mode and type read through defaulting helpers, so even a null course yields an item.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean
import com.cyvozo.teacher.common.util.NumberFormatUtils

fun HomeworkCenterBean.toStudentDetailHomeworkItem(): StudentDetailHomeworkItem {
    return StudentDetailHomeworkItem(StudentDetailCommonItem(
            when (type) {
                0 -> "待批改"
                1 -> "已批改"
                2 -> "待提交"
                3 -> "待布置"
                4 -> "已过期"
                else -> ""
            },
            if (type == 0) 0xFFFF7E2B.toInt() else 0xFFFFC81F.toInt(),
            stringOrEmpty(name),
            "",
            submitTime.orEmpty().takeIf { it.isNotEmpty() }?.let { "提交时间：${it.getTime("yyyy/MM/dd HH:mm").format("yyyy.MM.dd HH:mm")}" }.orEmpty(),
            "",
            false), bean = this)
}

fun CourseModel?.toStudentDetailLessonItem(isStudied: Boolean): StudentDetailLessonItem {
    // A null course gives a placeholder with empty fields and the last argument true, the only
    // case that sets it.
    val item = if (this == null) StudentDetailCommonItem("", 0, "", "", "", "暂无待上课程，快联系学生/家长开课吧～", true)
    else StudentDetailCommonItem(if (isStudied) "已上" else "待上",
            (if (isStudied) 0xFFFFC81F else 0xFFFF7E2B).toInt(),
            NumberFormatUtils.formatTimeRange(lesStartTimeStamp, lesEndTimeStamp),
            "未选择课程内容",
            knowledgepoint?.getOrNull(0) ?: "",
            "暂无待上课程，快联系学生/家长开课吧～",
            false)

    // The safe calls let the null placeholder still build, with each field taking its helper's
    // default.
    return StudentDetailLessonItem(item,
            lessonId = longOrDefault(this?.lessonId),
            lessonUid = stringOrEmpty(this?.lessonUid),
            lessonMode = intOrDefault(this?.lessonMode),
            courseType = stringOrEmpty(this?.lessonType))
}
