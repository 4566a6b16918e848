/*
 * Converts a Discipline into a ViolationRecordItem for display. The item holds a dotted creation
 * date, a type label chosen from disciplineTypeIndex, newline-joined result text, a disabled flag
 * and label/value detail rows. Local lambdas format times, join lesson lines and add a row only
 * when its value is not blank. Types 0 and 1 read disciplineTime, while types 2 to 6 read
 * disciplineAt.
 */
package com.cyvozo.teacher.am.personal.model

import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.personal.ViolationRecordDetail
import com.cyvozo.teacher.am.personal.ViolationRecordItem

// disciplineTypeIndex：0 旷工，1 投诉，2 排课违纪，3 考勤违纪，4 教学违纪，5 监课，6 其他

fun Discipline.toViolationRecordItem(): ViolationRecordItem {
    // Any exception while parsing or formatting createdAt leaves the date empty instead of failing
    // the whole conversion.
    val date = try {
        createdAt.stringOrEmpty().getTime().format("yyyy.MM.dd")
    } catch (e: Exception) {
        ""
    }
    var typeName = ""
    // 有结果时逐条换行拼接，否则显示“暂无”
    val result = buildString {
        // A null or empty results list gives the placeholder; a list holding only empty items
        // gives an empty string instead.
        if (!resultsStr.isNullOrEmpty()) {
            resultsStr.forEachIndexed { index: Int, item: String? ->
                if (!item.isNullOrEmpty()) {
                    // The newline goes before each non-empty item except index 0, so ["a", "b"]
                    // yields "a\nb".
                    if (index != 0) append("\n")
                    append(item)
                }
            }
        } else {
            append("暂无")
        }
    }
    // Only an enable of exactly 0 disables; null or any other value keeps the record enabled.
    val isDisabled = enable == 0

    //为获取课程文本、时间格式化以及添加详情简化代码
    val getDisciplineLessons: () -> String = {
        val sb = StringBuilder()
        this.disciplineLessons?.forEachIndexed { index: Int, item: String? ->
            if (!item.isNullOrEmpty()) {
                if (index != 0) sb.append("\n")
                sb.append(item)
            }
        }
        sb.toString()
    }

    // Guarded like the list date but with the year-month-day pattern; a failure yields "", which
    // the add lambda then drops.
    val formatTime: (String?) -> String = { timeStr ->
        var dateStr = ""
        try {
            dateStr = timeStr.stringOrEmpty().getTime().format("yyyy年MM月dd")
        } catch (e: Exception) {
        }
        dateStr
    }
    // Rows with a blank value are skipped, so absent fields produce no row.
    val addViolationRecordDetail: (MutableList<ViolationRecordDetail>, ViolationRecordDetail) -> Unit =
        { details, detail ->
            val isValueEmpty = detail.value.isBlank()
            if (!isValueEmpty) details.add(detail)
        }

    val details: MutableList<ViolationRecordDetail> = ArrayList()
    // A null index falls back to -1, which matches no branch, leaving typeName and details empty.
    when (this.disciplineTypeIndex?:-1) {
        0 -> {
            typeName = "旷工"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineTime)))
            // The day suffix means this value is never blank, so the row always appears.
            addViolationRecordDetail(details,ViolationRecordDetail("旷工时长：",  "${this.absenteeismTime.intOrDefault()}天"))
        }

        1 -> {
            typeName = "投诉"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineTime)))
            addViolationRecordDetail(details,ViolationRecordDetail("投诉人：", this.complaintFrom.stringOrEmpty()))
            addViolationRecordDetail(details,ViolationRecordDetail("投诉原因：", this.complaintReason.stringOrEmpty()))
            addViolationRecordDetail(details,ViolationRecordDetail("投诉内容：", this.complaintContent.stringOrEmpty()))
        }
        2 -> {
            typeName = "排课违纪"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineAt)))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪原因：", this.exceptionTypeDesc.stringOrEmpty()))
            // When disciplineLessons is null or all its items are empty, this is "" and the row is
            // skipped.
            addViolationRecordDetail(details,ViolationRecordDetail("违纪课程：", getDisciplineLessons()))
        }
        3 -> {
            typeName = "考勤违纪"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineAt)))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪原因：", this.exceptionTypeDesc.stringOrEmpty()))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪课程：", getDisciplineLessons()))
        }
        4 ->{
            typeName = "教学违纪"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineAt)))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪原因：", this.disciplineContent.stringOrEmpty()))
        }
        5 -> {
            typeName = "监课"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineAt)))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪原因：", this.disciplineContent.stringOrEmpty()))
        }
        6 ->{
            typeName = "其他"
            addViolationRecordDetail(details,ViolationRecordDetail("违纪时间：", formatTime(disciplineAt)))
            addViolationRecordDetail(details,ViolationRecordDetail("违纪原因：", this.disciplineContent.stringOrEmpty()))
        }
    }
    return ViolationRecordItem(date, typeName, result, isDisabled, details)
}
