/*
 * Shows one month's salary records for a course type as a list and reloads it whenever a
 * ChildSalaryStateEvent arrives on the event bus. Each load copies the type and month from the
 * arguments set by newInstance, fetches the summary, passes its header data to the hosting
 * ChildBUSalaryActivity and turns the record entries into rows drawn by SalaryHolder.
 */
package com.cyvozo.teacher.am.personal

import android.content.Context
import android.view.View
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.event.BusEvent
import com.cyvozo.lib.common.extension.nonNull
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.personal.model.ChildSalaryStateEvent
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryParam
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale

class ChildBUSalaryFragment : SimpleLceFragment() {
    companion object {
        const val COURSE_TYPE_0 = "0"
        const val COURSE_TYPE_1 = "1"
        const val COURSE_TYPE_2 = "2"
        const val COURSE_TYPE_3 = "3"
        const val COURSE_TYPE_4 = "4"
        const val ARG_COURSE_TYPE = "courseType"

        // 日期格式：yyyy-MM
        const val ARG_MONTH_DATE = "monthDate"

        const val COMPLAIN_INFO = "complain_info"
        // 申诉id
        const val COMPLAIN_ID = "complainId"

        fun newInstance(courseType: Int, monthDate: String): ChildBUSalaryFragment =
                FragmentArgs.putParams(ChildBUSalaryFragment(),
                        ARG_COURSE_TYPE to courseType,
                        ARG_MONTH_DATE to monthDate
                )
    }

    private var courseType: Int? = null
    private var monthDate: String? = null

    private val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    /**
     * Computed once when the fragment is constructed, so it is not recomputed per request.
     */
    private val defaultMonthDate = DateUtils.formatMillis(System.currentTimeMillis(), format)

    override fun goneLoadMoreView(): Boolean = false
    override fun enableLoadMore(): Boolean = true
    override fun useEventBus(): Boolean = true

    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        if (event is ChildSalaryStateEvent) {
            loadData(true)
        }
    }

    /**
     * Ignores the pageSize argument and always requests 500 records, and sends courseType and
     * monthDate through nonNull with 3 and the current month for the missing case.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient
                .getChildSalarySummary(ChildSalarySummaryParam(courseType.nonNull(3), monthDate.nonNull(defaultMonthDate), pageNo, 500))
                .map {
                    val list = mutableListOf<HolderData>()
                    // The cast and the header call share this try. If the context is not a
                    // ChildBUSalaryActivity or anything throws, the error is printed and the empty
                    // or partly filled list is still emitted instead of failing the load.
                    try {
                        (context as ChildBUSalaryActivity).setHeaderData(it.data)
                        it.data?.salaryListDto?.recordes?.forEach { recordes ->
                            list.add(recordes)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    list
                }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Keys SalaryHolder by the hash of its resolved HolderData type name. Nothing is
        // registered if no type resolves.
        SuperTypeResolver.resolveTypeArgument(SalaryHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.holderClasses.put(it.name.hashCode(), SalaryHolder::class.java)
        }
    }

    override fun createEmptyView(context: Context): View? =
            CenterEmptyView.createInScroll(context, "暂无课时")

    override fun loadData(pullToRefresh: Boolean) {
        arguments?.also {
            // Bundle.getInt returns 0 for a missing key, so once arguments are present courseType
            // is never null, while monthDate stays null if its key is absent.
            courseType = it.getInt(ARG_COURSE_TYPE)
            monthDate = it.getString(ARG_MONTH_DATE)
        }
        super.loadData(pullToRefresh)
    }

}
