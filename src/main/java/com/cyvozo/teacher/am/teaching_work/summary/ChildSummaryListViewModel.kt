/*
 * Loads the signed-in teacher's children's lesson-report list on the IO dispatcher and maps each
 * entry to a ChildSummaryData row for the LCE list.
 */
package com.cyvozo.teacher.am.teaching_work.summary

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceViewModel
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.common.util.GlobalValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChildSummaryListViewModel : LceViewModel() {

    /**
     * Read once at construction, so a later user change isn't seen.
     */
    private val teaId = GlobalValue.getUser().teaId

    override suspend fun loadData(lceRequest: LceRequest): List<HolderData>? = withContext(Dispatchers.IO) {
        // lceRequest is not used, so every request sends the same teacher id; a null data field
        // gives a null list.
        val param = GetKidLessonReportListParam(teaId)
        preHandle { apiTeacherImpl.getKidLessonReportList(param) }.data?.map {
            ChildSummaryData.from(it)
        }
    }

}
