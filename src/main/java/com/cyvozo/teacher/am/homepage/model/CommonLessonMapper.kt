/*
 * Maps a lesson-list response into lesson rows, first handing the raw data, null included, to
 * onSuccess.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.UserRoleUtils
import io.reactivex.functions.Function

/**
 * 待上课等
 */
class CommonLessonMapper(private val onSuccess: ((HomeCourseManageModel?) -> Unit)?, private val baseLceV: BaseLceV, private val pageNo: Int) : Function<BaseResponse<HomeCourseManageModel>, List<HolderData>> {

    override fun apply(res: BaseResponse<HomeCourseManageModel>): List<HolderData> {
        onSuccess?.invoke(res.data)
        // When isNotChildrenBU is true, rows are built with hideDateByThreshold set, and the
        // mapped list goes through showDateFirst with the view and page number before it is added.
        val byThreshold = UserRoleUtils.isNotChildrenBU()
        return buildList {
            // Nothing is added when data or classListInfo is null.
            res.data?.classListInfo?.map { it.toLessonModel(showDate = true, showTimeSlot = false, hideDateByThreshold = byThreshold) }?.apply {
                if (byThreshold) {
                    showDateFirst(this, baseLceV, pageNo)
                }
                addAll(this)
            }
        }
    }
}
