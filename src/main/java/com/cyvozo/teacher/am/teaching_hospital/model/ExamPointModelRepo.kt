/*
 * Fetches exam-point chapters for one column and maps them into list rows numbered in response
 * order.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.teacher.am.apiservices.apiClient
import io.reactivex.Observable
import java.text.DecimalFormat

object ExamPointModelRepo {
    fun getExamPointChapter(columnId: Int): Observable<List<HolderData>> {
        return apiClient.getExamPointChapter(GetExamPointChapterParam(columnId)).map {
            buildList {
                // A null data list yields an empty row list. The #00 pattern pads to at least two
                // digits, so index 0 becomes "01", index 11 becomes "12" and index 99 becomes
                // "100".
                it.data.orEmpty().forEachIndexed { index, examPointChapter ->
                    add(examPointChapter.toExamPoint(DecimalFormat("#00").format(index + 1)))
                }
            }
        }
    }
}
