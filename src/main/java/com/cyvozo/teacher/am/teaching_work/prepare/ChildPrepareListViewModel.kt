/*
 * Loads one page on the IO dispatcher, sending the request's page index and page size with this
 * teacher's id. The response passes through preHandle, and each bean in its list becomes a
 * ChildPrepareData.
 */
package com.cyvozo.teacher.am.teaching_work.prepare

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceViewModel
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.common.util.GlobalValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChildPrepareListViewModel : LceViewModel() {
    /**
     * Read once when the view model is built, so every page request uses that id.
     */
    private val teacherId: Int = GlobalValue.getUser().teaId

   override suspend fun loadData(lceRequest: LceRequest): List<HolderData>? {
       return withContext(Dispatchers.IO) {
           val param = GetWaitPreviewCourseWareListParam(
                   lceRequest.pageIndex, lceRequest.pageSize, teacherId)
           preHandle {
               apiTeacherImpl.getWaitPreviewCourseWareList(param)
           }.data?.list?.map {
               ChildPrepareData.fromBean(it)
           }
       }
    }
}
