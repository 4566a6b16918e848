/*
 * Turns the paper-list API response into list rows, one HistoryResultData per paper, each keeping
 * the bean plus the student, grade and subject the list was fetched for.
 */
package com.cyvozo.teacher.am.study_report

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.functions.Function

class HistoryResultMapper(private val stuId:Int?, private val grade:String?,
                          private val subject:String?) : Function<BaseResponse<List<StudentPaperBean>>, List<HolderData>> {

    override fun apply(result: BaseResponse<List<StudentPaperBean>>): List<HolderData> {
        val list = mutableListOf<HolderData>()
        // A null data field yields an empty list rather than an error.
        result.data?.let {
            // The first text is the exam date as yyyy.MM.dd, the second the score as grade/full
            // mark.
            list.addAll(it.map { m -> HistoryResultData("${stringOrEmpty(m.examTime?.format("yyyy.MM.dd"))}",
                    "考试成绩：${stringOrEmpty(m.stuGrade)}/${stringOrEmpty(m.fullMark)}", m, stuId, grade, subject) })
        }
        return list
    }

}
