/*
 * Loads one page of the signed-in teacher's homework list on the IO dispatcher. The status title
 * picks the status code sent to the server. It is also passed into each built row.
 */
package com.cyvozo.teacher.am.teaching_work.homework

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceViewModel
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.common.util.GlobalValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChildHomeworkListViewModel : LceViewModel() {

    /** 用来标记当前状态的列表 */
    var status: String? = null

    /** 当前登录老师的id */
    private val teaUserId: Int = GlobalValue.getUser().userId

    override suspend fun loadData(lceRequest: LceRequest): List<HolderData>? {
        return withContext(Dispatchers.IO) {
            // A null or unmatched status gives a null classStatus.
            val statusCode = ChildHomeworkCenterRepo.getStatusCode(status)

            val param = GetSmallClazzHwListParam(
                teaUserId = teaUserId, classStatus = statusCode,
                page = lceRequest.pageIndex, pageSize = lceRequest.pageSize
            )

            preHandle {
                apiTeacherImpl.getSmallClazzHwList(param)
            }.data?.map {
                ChildHomeworkData.fromBean(it, status)
            }
        }
    }
}
