/*
 * Shows a paged list of exam papers, filtered by paper type, phase and subject. Each page load
 * queries the API and turns the returned exam infos into preview rows. The same response also
 * refreshes the subject strip and the phase choices in the fixed header. Picking a subject or a
 * phase changes the filter, flags the next load to show the activity's action loading, and calls
 * refreshData. needRefresh stores an exam id, onResume later asks the presenter for that exam, and
 * updateExamInfoProfile patches the matching row in place.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.BaseLceFragment
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getColor
import com.cyvozo.lib.common.extension.getDrawable
import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.hasIndex
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ExamInfo
import com.cyvozo.teacher.am.model.PaperPreviewData
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.model.QueryExamInfoListParam
import com.cyvozo.teacher.am.model.SelectData
import com.cyvozo.teacher.am.model.SubjectHolderData
import com.cyvozo.teacher.am.widget.OnSelectorListener
import com.cyvozo.teacher.am.widget.Selector
import io.reactivex.Observable

class PaperListFragment : BaseLceFragment<IPaperList, PaperListPresenter>(), IPaperList {

    /**
     * Must be set before the first load, because loadHolderData dereferences it with !! and would
     * throw on null.
     */
    @FieldOption
    private var examPaperType: Int? = null

    private lateinit var header: View
    /**
     * Starts as null and is changed only by switchSubject, which ignores null ids and ids equal to
     * the current one.
     */
    private var subjectId: Int? = null

    private var subjectAdapter: BaseAdapter? = null
    private var selector: Selector? = null
    private var selectGradeData: MutableList<SelectData> = mutableListOf()
    /**
     * Replaced on every load, and built in the same order as selectGradeData, so a selector
     * position indexes straight into this list.
     */
    private var phaseList: List<Phase>? = null//小学 初中 高中等

    @FieldOption
    private var phaseId: Int? = null//选中的 小学 初中 高中
    /**
     * Being false hides the phase switch group in the header, though its click handler is still
     * attached.
     */
    private val enableSwitchGrade = false
    /**
     * Holds the id from needRefresh until the next onResume, which fetches that profile once and
     * then clears the id.
     */
    private var refreshEiId: Int? = null
    // Set when the next load should show the activity's action loading
    private var withActionLoading = false

    /**
     * An open selector is dismissed and false is returned; with no selector, or a closed one, the
     * result is true.
     */
    override fun allowBack(): Boolean {
        selector?.run {
            if (isShowing) {
                dismiss()
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener, which captures this fragment through its anonymous object.
        selector?.clearListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (selector != null && selector!!.isShowing).ifTrue {
            selector!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshEiId?.let {
            presenter.getExamInfoProfile(it)
            refreshEiId = null
        }
    }

    override fun needRefresh(eiId: Int?) {
        refreshEiId = eiId
    }

    override fun enableLoadMore(): Boolean = true

    override fun goneLoadMoreView(): Boolean = true

    override fun loadHolderData(
        pageNo: Int,
        pageSize: Int
    ): Observable<List<HolderData>> {
        // Every page, load-more pages included, rebuilds the subject strip and the phase data from
        // the response as well as returning the rows.
        return apiClient
            .queryExamInfoList(QueryExamInfoListParam(examPaperType!!, pageNo, pageSize, phaseId, subjectId))
            .map {
                val result: MutableList<HolderData> = mutableListOf()
                it.data?.examInfos?.list?.forEach {
                    result.add(PaperPreviewData.createFrom(it, this, phaseId))
                }
                val data = it.data
                // Marks the subject whose id equals the response's subjectId, e.g. subjects ids
                // [3, 5] with subjectId 5 gives selected flags [false, true].
                val tmp = data?.subjects?.mapIndexed { index, subject ->
                    SubjectHolderData(
                        subject.value,
                        null,
                        index,
                        subject.id == data?.subjectId,
                        subject.id
                    )
                }
                subjectAdapter?.setNewData(tmp)

                phaseList = data?.phases
                // The response's phaseId overwrites the local one, so a response without it resets
                // phaseId to null.
                phaseId = data?.phaseId
                selectGradeData.clear()
                // Builds one SelectData per phase in list order and sets the header label to the
                // matching phase, e.g. phases ids [1, 2] with phaseId 2 gives flags [false, true].
                selectGradeData.addAll(phaseList?.let {
                    phaseList?.map {
                        if (phaseId == it.id) {
                            header.findViewById<TextView>(R.id.tv_switch_grade).text = it.value
                        }
                        SelectData(it.value ?: "", phaseId == it.id)
                    }
                } ?: emptyList<SelectData>())
                result.toList()
            }
            .maybeWithActionLoading()
    }

    /**
     * Consumes the flag on first use, and wraps the load only when the host activity implements
     * ActionLoading.
     */
    private fun <T> Observable<T>.maybeWithActionLoading(): Observable<T> {
        return if (withActionLoading) {
            withActionLoading = false
            if (activity is ActionLoading) {
                this.withActionLoading(activity!! as ActionLoading)
            } else {
                this
            }
        } else {
            this
        }
    }

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "暂无试卷哦")
    }

    /**
     * Does nothing for a null id or the id already selected.
     */
    override fun switchSubject(subjectId: Int?) {
        subjectId?.let {
            if (this.subjectId != subjectId) {
                this.subjectId = it
                withActionLoading = true
                refreshData()
            }
        }
    }

    override fun onCreateFixedHeader(): View? {
        header = layoutInflater.inflate(R.layout.header_paper_list_fragment, null)
        subjectAdapter = BaseAdapter(this)
        val subjectHolderManager = subjectAdapter!!.holderManager
        // Registers the holder under the hash of the resolved data class name, and registers
        // nothing if resolution returns null.
        SuperTypeResolver.resolveTypeArgument(SubjectHolder::class.java, HolderData::class.java)?.let {
            subjectHolderManager.holderClasses.put(it.name.hashCode(), SubjectHolder::class.java)
        }
        header.findViewById<RecyclerView>(R.id.rv_subject).apply {
            adapter = subjectAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        header.findViewById<Group>(R.id.group_switch_phase).setVisible(enableSwitchGrade)
        header.findViewById<LinearLayout>(R.id.cl_switch_grade).delayClick {
            // Opens only when there are at least two phases. The Selector is built once around the
            // same selectGradeData list, so later clear and addAll calls show up in it.
            if (selectGradeData.size > 1) {
                if (selector == null) {
                    selector = Selector(activity!!, selectGradeData).setOnSelectorListener(object :
                        OnSelectorListener {
                        override fun onShow() {
                            updateSwitchGrade(true)
                        }

                        override fun onSelector(adapter: RecyclerView.Adapter<*>, item: String, position: Int) {
                            // Leaves only the tapped position selected before redrawing the list.
                            selectGradeData.forEachIndexed { index, selectData -> selectData.selected = index == position }
                            adapter.notifyDataSetChanged()
                            // Guards against a position outside phaseList, which may have been
                            // replaced by a newer load.
                            phaseList.hasIndex(position).ifTrue {
                                switchGrade(phaseList!![position].id)
                            }
                        }

                        override fun onDismiss() {
                            updateSwitchGrade(false)
                        }
                    })
                }
                // Uses the LCE container inside this fragment's view as the anchor, so the view
                // must exist when clicked.
                selector!!.showAtBottom(view!!.findViewById<ViewGroup>(R.id.__core_lce))
            }
        }
        return header
    }

    /**
     * A phaseId of 2 gives 中学, and any other value, null included, gives 小学.
     */
    fun currentGrade(): String = if (phaseId == 2) "中学" else "小学"

    /**
     * While open, the label shows the accent colour and the "show" icon; on close it goes back to
     * the text colour and the "hide" icon.
     */
    private fun updateSwitchGrade(isSpread: Boolean) {
        val color =
            getColor(if (isSpread) R.color.common_color else R.color.common_text_color)
        val drawable =
            getDrawable(if (isSpread) R.mipmap.icon_filter_show else R.mipmap.icon_filter_hide)
        val view: TextView = requireView().findViewById<TextView>(R.id.tv_switch_grade)
        view.setTextColor(color)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * When the id changes, the label becomes the matching phase's value, or null if no phase
     * matches, and then the list reloads.
     */
    fun switchGrade(newPhaseId: Int?) {
        if (phaseId != newPhaseId) {
            phaseId = newPhaseId
            header.findViewById<TextView>(R.id.tv_switch_grade).text = phaseList?.firstOrNull { it.id == phaseId }?.value
            withActionLoading = true
            refreshData()
        }
    }

    /**
     * Registers the preview holder for the main list in the same way the subject holder is
     * registered.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        val previewHolderManager = adapter.holderManager
        SuperTypeResolver.resolveTypeArgument(PaperPreviewHolder::class.java, HolderData::class.java)?.let {
            previewHolderManager.holderClasses.put(it.name.hashCode(), PaperPreviewHolder::class.java)
        }
    }

    /**
     * Casts every row to PaperPreviewData, so any row of another type would throw. Fields are
     * copied onto the existing object, only that row is notified, and the loop stops at the first
     * match.
     */
    override fun updateExamInfoProfile(examInfo: ExamInfo?) {
        examInfo ?: return
        getLceDelegate().getAdapter().data.withIndex().forEach {
            val data = it.value as PaperPreviewData
            if (data.eiId == examInfo.eiid) {
                val item = PaperPreviewData.createFrom(examInfo, this, phaseId)
                data.apply {
                    status = item.status
                    itemClickAction = item.itemClickAction
                    score = item.score
                    detail = item.detail
                    name = item.name
                    percent = item.percent
                }
                getLceDelegate().getAdapter().notifyItemChanged(it.index)
                return
            }
        }
    }

}
