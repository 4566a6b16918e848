/*
 * Builds the rows for a share-paper picker from a student-list response: a leading select-all row,
 * then one grade row per returned grade that carries its students as sub-items, with every row
 * starting unselected.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle

object SharePaperRepo {

    suspend fun sharePaperStudentList(gradeId: Int, examPaperId: Int, type: Int): MutableList<HolderData>? {
        val param = SharePaperStudentListParam(gradeId, examPaperId)
        // A type of 1 uses the resource-id endpoint and any other value uses the paper endpoint;
        // both get the same grade and paper parameters.
        val resp = if (type == 1) {
            preHandle { apiTeacherImpl.shareStudentListByResourceId(param) }
        } else {
            preHandle { apiTeacherImpl.sharePaperStudentList(param) }
        }
        return mutableListOf<HolderData>().apply {
            // The select-all row is added before the response is read, so a null data list still
            // yields this single row.
            add(SharePaperAllData("全部",false))
            resp.data?.forEach { item ->
                add(SharePaperGradeData(item.gradeId.intOrDefault(),item.gradeName.stringOrEmpty(),false).apply {
                    // A grade with null students gets null sub-items, not an empty list.
                    subItems = item.students?.map {
                        SharePaperStudentData(it.userId.intOrDefault(),
                            it.name.stringOrEmpty(),
                            it.gradeId.intOrDefault(),
                            it.gradeName.stringOrEmpty(),
                            false)
                    }
                })
            }
        }
    }
}
