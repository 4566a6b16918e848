/*
 * Maps a homework-assignment response into rows after handing the data to onSuccess and updating
 * the view's paging delegate; the first page may open with a total header.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.HomeWorkListModel
import io.reactivex.functions.Function

/**
 * 作业布置
 *
 * @property onSuccess ((HomeWorkListModel?) -> Unit)?
 */
class HomeWorkAssignmentLessonMapper(
    private val onSuccess: ((HomeWorkListModel?) -> Unit)?, private val baseLceV: BaseLceV, private val pageNo: Int, private val isPageStart: Boolean
) : Function<BaseResponse<HomeWorkListModel>, List<HolderData>> {

    override fun apply(it: BaseResponse<HomeWorkListModel>): List<HolderData> {
        onSuccess?.invoke(it.data)
        baseLceV.applyInPagingLceDelegate {
            // Load-more receives the negation of hasNextPage, and the page size receives pageNo +
            // 1, so page 1 passes 2.
            setLoadMoreEnabled(!(it.data?.hasNextPage.booleanOrDefault()))
            setPageSize(pageNo + 1)
        }
        return buildList {
            // The header appears only when isPageStart is set and total is above zero; a total of
            // 12 gives 共12节.
            if (isPageStart && it.data?.total.intOrDefault() > 0) {
                add(HomeworkAssignmentHeader("共${it.data?.total.intOrDefault()}节"))
            }
            // The list items follow the header in response order.
            it.data?.list?.map { it.toLessonModel() }?.apply { addAll(this) }
        }
    }
}
