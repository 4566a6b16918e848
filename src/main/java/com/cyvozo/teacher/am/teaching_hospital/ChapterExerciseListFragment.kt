/*
 * Shows one column's chapter exercises as a list of groups, each holding its own exercise items.
 * It loads a single page of up to 50 groups, because load-more is disabled. The response mapping
 * passes the column header to the host activity when the activity implements
 * ChapterExercisesListener. It also drops groups that have no exercises and numbers the rest.
 * After the data arrives, the fragment expands the group that holds the current answer chapter and
 * smooth-scrolls to that item. onAdapterCreate registers the two holder classes that draw groups
 * and their items.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.GetChapterExercisesListParam
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils
import com.cyvozo.teacher.common.util.EventStatisticUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.text.DecimalFormat

class ChapterExerciseListFragment : SimpleLceFragment() {

    @FieldOption
    private var columnId: Int? = null

    companion object {

        @JvmStatic
        fun newInstance(columnId: Int): ChapterExerciseListFragment {
            // Stores the id in the arguments under "columnId", the same name as the field marked
            // @FieldOption.
            return ChapterExerciseListFragment().putArgs("columnId" to columnId)
        }
    }

    private var needRefresh: Boolean = false

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "暂无数据")
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getChapterExercisesList(GetChapterExercisesListParam(columnId.intOrDefault(), pageNo, pageSize, PhaseUtils.getPhaseId()))
            .map(object : Function<BaseResponse<ChapterExercisesBean>, List<HolderData>> {
                override fun apply(res: BaseResponse<ChapterExercisesBean>): List<HolderData> {

                    // The column header is reported on every load, not just the first.
                    res.data?.practicalColumnOutputDTO?.let {
                        (activity as? ChapterExercisesListener)?.onChapterExerciseSelected(it)
                    }

                    val result = ArrayList<HolderData>()
                    res.data?.pageInfo?.list?.forEachIndexed { index, holderData ->
                        val dataLv2 = holderData
                        if (dataLv2.chapterDirectory3PracticeOutputList.isNullOrEmpty().not()) {
                            // The number comes from the position in the response, so skipped empty
                            // groups leave gaps. For example, if the second group is empty, the
                            // groups at indexes 0 and 2 are labelled "01" and "03". The "#00"
                            // pattern pads single digits to two places.
                            dataLv2.index = DecimalFormat("#00").format(index + 1)
                            dataLv2.subItems = dataLv2.chapterDirectory3PracticeOutputList
                            result.add(dataLv2)
                        }
                    }

                    return result
                }
            })
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        super.onLoadDataFinished(data)
        (getLceDelegate().getAdapter().data).also {
            if (it.isNullOrEmpty()) {
                return@also
            } else {
                // Locating runs only while the list fits within one page of 50 items. The cast
                // assumes that every item in the adapter is a group.
                if (it.size <= pageSize()) {
                    locateTo(it as List<KnowledgePointLevelTwoData>)
                }
            }
        }
    }

    /**
     * Returns the group and item indexes of the first item whose currentAnswerChapter is true. A
     * null flag counts as not current. With no match it falls back to (0, 0), which is the first
     * item of the first group.
     */
    private fun findIndex(data: List<KnowledgePointLevelTwoData>): Pair<Int, Int> {
        data.forEachIndexed { lv2Index, lv2Data ->
            if (lv2Data.hasSubItem()) {
                lv2Data.subItems.forEachIndexed { lv3Index, lv3Data ->
                    if (lv3Data.currentAnswerChapter == true) {
                        return Pair(lv2Index, lv3Index)
                    }
                }
            }
        }

        return Pair(0, 0)
    }

    private fun locateTo(data: List<KnowledgePointLevelTwoData>) {
        val index = findIndex(data)

        logD(this, "locateTo, index = $index")

        // Only one group is expanded. The target position counts each earlier group as a single
        // row, which holds only while those groups are collapsed.
        getLceDelegate().getAdapter().expand(index.first)

        // 分组项本身占一个位置，所以目标位置需要 + 1
        view?.apply {
            findViewById<RecyclerView>(R.id.recyclerView)?.also { recyclerView ->
                recyclerView.post {
                    // For example, item 1 in group 2 gives 2 + 1 + 1 = 4.
                    val targetPosition = index.first + index.second + 1
                    object : LinearSmoothScroller(this@ChapterExerciseListFragment.context) {
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }.apply {
                        this.targetPosition = targetPosition
                    }.also { smoothScroller ->
                        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
            }
        }

    }

    override fun pageSize() = 50

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun initView() {
        getLceDelegate().initView()
        EventStatisticUtils.onEvent(context, "教资章节列表-进入章节练习tab")
    }

    /**
     * The first resume only arms the flag and does not refresh. Every later resume, such as
     * returning from another screen, reloads the data.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            refreshData()
        } else {
            needRefresh = !needRefresh
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Each holder is keyed by the hash code of its HolderData type's class name. If the type
        // argument cannot be resolved, that holder is not registered.
        SuperTypeResolver.resolveTypeArgument(KnowledgePointLevelTwoHolder::class.java, HolderData::class.java)?.apply {
            adapter.holderManager.holderClasses.put(name.hashCode(), KnowledgePointLevelTwoHolder::class.java)
        }
        SuperTypeResolver.resolveTypeArgument(KnowledgePointLevelThreeHolder::class.java, HolderData::class.java)?.apply {
            adapter.holderManager.holderClasses.put(name.hashCode(), KnowledgePointLevelThreeHolder::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
