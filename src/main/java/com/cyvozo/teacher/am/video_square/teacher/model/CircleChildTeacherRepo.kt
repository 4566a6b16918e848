/*
 * Fetches one page of child video topics for the current user and their switched role, and turns
 * the response into list items. The mapper is applied to each response: it first updates the
 * paging delegate of the given view, then converts the returned topics. The pageNo and pageSize
 * passed in go straight into the request.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.UserSession
import io.reactivex.Observable
import io.reactivex.functions.Function

class CircleChildTeacherRepo {

    /**
     * Emits one list per response; CircleChildTeacherData items are returned as HolderData for the
     * adapter.
     */
    fun circleChildTeacherData(baseLceV: BaseLceV, pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getChildVideoTopics(
            GetChildVideoTopicsParam(
                identity = UserRoleUtils.getSwitchRoleType(),
                userId = UserSession.getCurrentUser().userId,
                pageNo = pageNo,
                pageSize = pageSize
            )
        ).map(ChildTopicsMapper(baseLceV))
    }

    private class ChildTopicsMapper(private val baseLceV: BaseLceV) :
        Function<BaseResponse<ChildVideoTopicsBean>, List<CircleChildTeacherData>> {

        /**
         * Paging state is set before the list is built, so the view's paging settings are updated
         * even when the page comes back with no items.
         */
        override fun apply(res: BaseResponse<ChildVideoTopicsBean>): List<CircleChildTeacherData> {
            baseLceV.applyInPagingLceDelegate {
                setLoadMoreEnabled((res.data?.isLastPage).valueOrDefault(true))
                setPageSize((res.data?.nextPage).valueOrDefault(-1))
            }

            // A missing data object or list gives an empty page instead of an error.
            return res.data?.list?.let { list ->
                list.map { it.toCircleChildTeacherData() }
            } ?: emptyList()
        }
    }
}
