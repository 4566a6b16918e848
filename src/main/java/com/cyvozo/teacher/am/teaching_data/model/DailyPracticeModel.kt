/*
 * Turns daily-practice beans into display rows: a nullable record becomes three labeled value
 * strings, and a statistics bean becomes a label plus a question count.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.common.util.NumberFormatUtils

fun DailyPracticeRecordBean?.toDailyPracticeRecordListData(): DailyPracticeRecordListData {

    // A null bean or null fields still yields all three rows, since each value goes through a
    // helper that accepts null.
    val dts = "${intOrDefault(this?.totalQuestionNum)}题"
    val odapc = stringOrEmpty(this?.objectiveQuestionAccuracyPercent)
    val pds = NumberFormatUtils.formatDuration(this?.practiceDuration)

    return DailyPracticeRecordListData(listOf(
            DailyPracticeRecordData("答题数", dts),
            DailyPracticeRecordData("客观题正确率", odapc),
            DailyPracticeRecordData("练习时间", pds)
    ))

}

/**
 * Without JvmName, this function and the extension above would both compile to a static method of
 * the same name taking the same nullable bean, so they would clash on the JVM.
 */
@JvmName("toDailyPracticeRecordListDataOf")
fun toDailyPracticeRecordListData(bean: DailyPracticeRecordBean?): DailyPracticeRecordListData = bean.toDailyPracticeRecordListData()

fun DailyPracticeStaticsBean.toDailyPracticeStaticsData(): DailyPracticeStaticsData = DailyPracticeStaticsData().also {
    it.label = name
    it.detail = "${intOrDefault(questionNum)}题"
}
