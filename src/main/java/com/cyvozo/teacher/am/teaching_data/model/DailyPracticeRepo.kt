/*
 * Loads daily-practice data for the home screen and the record screen, and defines the record
 * screen's two tabs. Record requests go through getDailyPracticeRecord, which picks either a
 * single summary item or one page of detail rows. Each branch also reconfigures the paging
 * delegate of the passed BaseLceV inside its map step, so paging state changes only once a
 * response arrives. The tab title list is the shared key that links titles, fragments and the
 * default index.
 */
package com.cyvozo.teacher.am.teaching_data.model

import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teaching_data.DailyPracticeRecordFragment
import io.reactivex.Observable
import java.util.Calendar

/**
 * Description 备课刷题数据处理
 */
object DailyPracticeRepo {

    /**
     * 备课刷题历史列表显示的天数
     */
    const val DAILY_PRACTICE_HISTORY_SPAN_COUNT = 7

    /**
     * 备课刷题记录列表显示的列数
     */
    const val DAILY_PRACTICE_RECORD_SPAN_COUNT = 3

    /**
     * These two titles are the only cases tabRecordFragments maps; a new title also needs a branch
     * there, or it throws.
     */
    private const val RECORD_TAB_MONTH = "本月"
    private const val RECORD_TAB_TOTAL = "累计"

    // 刷题记录的详情接口设置
    private const val RECORD_DETAIL_PAGE_START = 1


    /**
     * 备课刷题首页数据
     */
    fun getDailyPracticeHome(): Observable<DailyPracticeHomeData> {
        // If the response has no data, the !! throws inside map, and RxJava delivers that as an
        // onError to the subscriber.
        return apiClient.dailyPracticeSummary()
                .map { it.data!!.toDailyPracticeHomeData() }
    }

    /**
     * 刷题记录数据, this Month or total
     * @param pageNo start page: [RECORD_DETAIL_PAGE_START]
     */
    fun getDailyPracticeRecord(baseLceV: BaseLceV, pageNo: Int, pageSize: Int, thisMonth: Boolean)
            : Observable<List<HolderData>> {
        // The requested page number is compared with the delegate's current pageSize; when they
        // are equal the summary is loaded, otherwise a detail page.
        return if (pageNo == baseLceV.pageSize) {
            getDailyPracticeRecordSummary(baseLceV, thisMonth)
        } else {
            getDailyPracticeRecordDetail(baseLceV, pageNo, pageSize, thisMonth)
        }
    }

    private fun getDailyPracticeRecordSummary(baseLceV: BaseLceV, thisMonth: Boolean)
            : Observable<List<HolderData>> {
        // Calendar.MONTH is zero-based, so the +1 gives a 1–12 month for the first day of the
        // current month; null leaves the range open, which serves the total tab.
        val summaryDate = if (thisMonth) {
            val today = DateUtils.newCalendar()
            DateUtils.formatMonthStart(today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH) + 1, "yyyy-MM-dd HH:mm:ss")
        } else null
        val param = DailyPracticeRecordSummaryParam(summaryDate)
        return apiClient.dailyPracticeRecordSummary(param)
                .map {
                    baseLceV.applyInPagingLceDelegate {
                        // The summary is a single item, so paging is closed after it.
                        pageSize = 1
                        loadMoreEnabled = false
                    }
                    buildList {
                        add(toDailyPracticeRecordListData(it.data))
                    }
                }
    }

    private fun getDailyPracticeRecordDetail(baseLceV: BaseLceV, pageNo: Int, pageSize: Int, thisMonth: Boolean)
            : Observable<List<HolderData>> {
        val searchBeginTime = if (thisMonth) {
            val today = DateUtils.newCalendar()
            DateUtils.formatMonthStart(today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH) + 1, "yyyy-MM-dd HH:mm:ss")
        } else null
        val param = DailyPracticeRecordDetailParam(pageNo, pageSize, searchBeginTime)
        return apiClient.dailyPracticeRecordDetail(param)
                .map { res ->
                    baseLceV.applyInPagingLceDelegate {
                        // The delegate's pageSize field holds the next page number taken from the
                        // response.
                        this.pageSize = res.data?.nextPage.intOrDefault() // 设置下一页的页码
                        this.loadMoreEnabled = !res.data?.hasNextPage.valueOrDefault(false) // 设置是否能够加载更多
                    }
                    // If the response has no list, this yields an empty list and no label.
                    mutableListOf<HolderData>().apply {
                        res.data?.list?.map {
                            it.toDailyPracticeStaticsData()
                        }?.let {
                            // 第一页添加“已刷题目分布”
                            if (pageNo == RECORD_DETAIL_PAGE_START && it.isNotEmpty()) {
                                // The heading comes only before the first page's rows and only
                                // when that page has rows.
                                add(DailyPracticeLabelData("已刷题目分布"))
                            }
                            addAll(it)
                        }
                    }
                }
    }

    /**
     * The titles keep the same order as tabRecordFragments, so index i names fragment i.
     */
    fun tabRecordArray(): Array<String> = tabRecordList().toTypedArray()

    /**
     * 获取指定索引的 Tab 标题
     */
    fun tabAt(index : Int) = tabRecordList()[index]

    /**
     * Each call builds new fragment instances: true for the month tab and false for the total tab.
     */
    fun tabRecordFragments(): List<Fragment> = tabRecordList()
            .map {
                when (it) {
                    RECORD_TAB_MONTH -> DailyPracticeRecordFragment.newInstance(true)
                    RECORD_TAB_TOTAL -> DailyPracticeRecordFragment.newInstance(false)
                    else -> throw IllegalArgumentException("unknown tab: $it")
                }
            }

    /**
     * This always returns 0, because the month title comes first in tabRecordList.
     */
    fun tabRecordDefaultIndex(): Int = tabRecordList().indexOf(RECORD_TAB_MONTH)

    private fun tabRecordList() = listOf(RECORD_TAB_MONTH, RECORD_TAB_TOTAL)
}
