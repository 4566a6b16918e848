package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.functions.Function

// The mappers LessonModelRepo puts behind its lesson-list requests: each hands the raw data to
// onSuccess, then turns the lessons into cards.

/** 子BU课程管理 */
class ChildCommonLessonMapper(private val onSuccess: ((HomeCourseManageModel?) -> Unit)?, private val baseLceV: BaseLceV, private val pageNo: Int) :
    Function<BaseResponse<HomeCourseManageModel>, List<HolderData>> {
    override fun apply(res: BaseResponse<HomeCourseManageModel>): List<HolderData> {
        onSuccess?.invoke(res.data)
        return res.data?.classListInfo?.map { it.toLessonModel(showDate = true, showTimeSlot = false) }.orEmpty()
    }
}

/** 学生历史课程 */
class StuHistoryLessonMapper(private val onSuccess: ((StuHistoryClassModel?) -> Unit)?, private val baseLceV: BaseLceV, private val pageNo: Int) :
    Function<BaseResponse<StuHistoryClassModel>, List<HolderData>> {
    override fun apply(res: BaseResponse<StuHistoryClassModel>): List<HolderData> {
        onSuccess?.invoke(res.data)
        // The answer carries no page count: the next page follows, and an empty page ends the list.
        baseLceV.applyInPagingLceDelegate {
            setPageSize(pageNo + 1)
            setLoadMoreEnabled(res.data?.data.isNullOrEmpty())
        }
        return res.data?.data?.map { it.toLessonModel() }.orEmpty()
    }
}

/** 未写总结的课程 */
class WithoutSummaryLessonMapper(private val onSuccess: ((ClassSummaryModel?) -> Unit)?, private val baseLceV: BaseLceV, private val pageNo: Int) :
    Function<BaseResponse<ClassSummaryModel>, List<HolderData>> {
    override fun apply(res: BaseResponse<ClassSummaryModel>): List<HolderData> {
        onSuccess?.invoke(res.data)
        baseLceV.applyInPagingLceDelegate {
            setPageSize(pageNo + 1)
            setLoadMoreEnabled(res.data?.lessonSummaryPage.let { it == null || it.pageNo >= it.pageCount })
        }
        return res.data?.lessonSummaryPage?.data?.map { it.toLessonModel() }.orEmpty()
    }
}

/** 待布置作业: the first commit's mapper, with its paging and total header. */
typealias HomeWorkLessonMapper = HomeWorkAssignmentLessonMapper

/** 课前提示：已备课数/总数 */
class BeforeClassCountMapper(private val total: Int) : Function<BaseResponse<BeforeAfterClassCountModel>, String> {
    override fun apply(res: BaseResponse<BeforeAfterClassCountModel>): String = "已备课${res.data?.count ?: 0}/$total"
}

/** 课后提示：已复习数/总数 */
class AfterClassCountMapper(private val total: Int) : Function<BaseResponse<BeforeAfterClassCountModel>, String> {
    override fun apply(res: BaseResponse<BeforeAfterClassCountModel>): String = "已复习${res.data?.count ?: 0}/$total"
}
