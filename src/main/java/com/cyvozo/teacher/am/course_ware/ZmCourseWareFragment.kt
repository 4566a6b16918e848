/*
 * Shows a two-level course ware list for a knowledge point, with a grade filter and a search
 * button in a fixed header. Bundle arguments are copied into fields during initView, and the data
 * loads, the filter and the search all read those fields. The top level comes from
 * ZmCourseWareListRepo.testKnowledgeList, and each second level is fetched on demand through
 * loadSecondCourseWares. Selection changes made elsewhere come back through onCourseWaresChanged,
 * which re-marks the loaded rows. Search and load events go to mCourseWareAction, which must be
 * set by the host.
 */
package com.cyvozo.teacher.am.course_ware

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.holder.ZmCourseWareFirstHolder
import com.cyvozo.teacher.am.course_ware.holder.ZmCourseWareSecondHolder
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareFirstData
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareListRepo
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.prepare_lesson.ICourseWareAction
import com.cyvozo.teacher.am.prepare_lesson.ICourseWareList
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CommonEmptyView
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.prepare_test.PrepareLessonTestFilterFragment
import io.reactivex.Observable
import java.util.ArrayList

class ZmCourseWareFragment : SimpleLceFragment(), IZmCourseWareList, ICourseWareList,
        FilterCallback {

    /**
     * Is null when arguments are absent, and -1 when arguments exist but lack the key.
     */
    private var knowledgeId: Int? = null
    /**
     * Starts from the arguments and is replaced by whatever grade the filter confirms.
     */
    private var gradeId: Int? = null
    /**
     * Stays null unless the key is present, so absent and false stay distinct.
     */
    private var isChildFlag: Boolean? = null
    private var subjectId: Int? = null
    private var subject: String? = null
    private var isVScreenLesson: Boolean = false
    private var selectedList: List<CourseWareModel>? = null

    private lateinit var filter: PrepareLessonTestFilterFragment

    var mCourseWareAction: ICourseWareAction? = null

    /**
     * Draws 0.5dp light grey dividers, inset by 20dp on each side.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(requireContext())
            .color(0xffeeeeee.toInt())
            .size(dpToPx(0.5))
            .margin(dpToPx(20))
            .build()

    /**
     * Keys that may be missing are read only after a containsKey check, so a missing Int or
     * Boolean stays null instead of turning into 0 or false.
     */
    private fun getIntentData() {
        knowledgeId = arguments?.getInt("knowledgeId", -1)

        if (arguments?.containsKey("gradeId") == true) {
            gradeId = arguments?.getInt("gradeId")
        }

        if (arguments?.containsKey("isChildFlag") == true) {
            isChildFlag = arguments?.getBoolean("isChildFlag")
        }

        if (arguments?.containsKey("subjectId") == true) {
            subjectId = arguments?.getInt("subjectId")
        }
        subject = arguments?.getString("subject")

        isVScreenLesson = arguments?.getBoolean("isVScreenLesson", false).booleanOrDefault()
        // This is an unchecked cast; any value that is not a List becomes null.
        selectedList = (arguments?.getSerializable("selectedList") as? List<CourseWareModel>)
    }

    override fun onCreateFixedHeader(): View? {
        val headerView = layoutInflater.inflate(R.layout.header_zm_course_ware_list, view as? ViewGroup, false)

        // The filter starts on the current gradeId and reports back to this fragment through
        // onConfirmed.
        filter = PrepareLessonTestFilterFragment.newInstance(gradeId, this)
        childFragmentManager.beginTransaction().replace(R.id.fl_filter, filter).commitAllowingStateLoss()

        headerView.findViewById<View>(R.id.iv_search).delayClick {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putInt("subjectId", subjectId.intOrDefault())
            bundle.putBoolean("prepareCourseFilter", true)
            bundle.putString("subjectName", subject.stringOrEmpty())
            bundle.putBoolean("showAllLessonType", true)
            bundle.putInt("knowledgeId", knowledgeId.intOrDefault())
            // Missing ids are sent through their intOrDefault value; if no action is attached, the
            // click does nothing.
            prepareLesson?.restoreState(bundle)
        }

        return headerView
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        super.onLoadDataFinished(data)
        // Runs after the base class has applied the new data, so the adapter and RecyclerView
        // already hold the rows when a scroll to knowledgeId is attempted.
        CourseWareUtil.tryScroll(this, activity as? ActionLoading, this, requireContext(),
                getLceDelegate().getAdapter(), getLceDelegate().getRecyclerView(), knowledgeId)
    }

    override fun initData() {}

    override fun initView() {
        // Fills the fields before super.initView, so the base setup and the overrides it may
        // trigger see the argument values.
        getIntentData()
        super.initView()
        getLceDelegate().getRecyclerView().addItemDecoration(createItemDecoration())
    }

    override val prepareLesson: ICourseWareAction?
        get() = mCourseWareAction

    /**
     * Returns the lesson's own id from the arguments, not the id passed into
     * loadSecondCourseWares.
     */
    fun lessonKnowledgeId(): Int? {
        return knowledgeId
    }

    override fun onCourseWaresChanged(list: List<CourseWareModel>) {
        // Continues only when isFastClick() returns true.
        if (!isFastClick()) {
            return
        }
        val data = getLceDelegate().getAdapter().data
        val courseWareSecondList = ArrayList<ZmCourseWareSecondData>()
        // Flattens the sub items of every first-level row; rows of any other type add nothing.
        data.forEach {
            val items = (it as? ZmCourseWareFirstData)?.subItems ?: emptyList()
            courseWareSecondList.addAll(items)
        }
        if (courseWareSecondList.isEmpty())
            return
        // Every PublicCourseWareModel is cleared, then marked if its coursewareId appears in list;
        // with loaded ids 3, 5, 7 and list ids 5, only 5 ends up selected. Other item types keep
        // their flag.
        courseWareSecondList.forEach {
            if (it is PublicCourseWareModel) {
                it.isSelected = false
                for (item in list) {
                    if (it.coursewareId == item.coursewareId) {
                        it.isSelected = true
                        break
                    }
                }
            }
        }
        getLceDelegate().getAdapter().notifyDataSetChanged()
    }

    /**
     * pageNo and pageSize are ignored, so every page request loads the same list for the current
     * grade and subject.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
            ZmCourseWareListRepo.testKnowledgeList(gradeId, subjectId)

    override fun createEmptyView(context: Context): View? {
        val commonEmptyView = CommonEmptyView(context)
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty)
        commonEmptyView.setEmptyViewContent(R.string.empty_database)
        return commonEmptyView
    }

    override fun onConfirmed(result: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {
        val gradeInfo = result.getGrade()
        // A result with no grade sets gradeId to null before the reload.
        gradeId = gradeInfo?.id
        refreshData()
        EventReporter.onEvent("preparelesson_selectgrade")
    }

    override fun loadSecondCourseWares(knowledgeId: Int): Observable<List<ZmCourseWareSecondData>> {
        // the lesson's own knowledge id goes first, the requested one second
        return ZmCourseWareListRepo.testCourseWareData(lessonKnowledgeId(), knowledgeId, gradeId, subjectId, isVScreenLesson, selectedList, isChildFlag)
                .map {
                    // Each emitted list is handed to the action before it is passed on unchanged,
                    // so the host sees it on every subscription.
                    mCourseWareAction?.onCourseWaresLoaded(it)
                    it
                }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register each holder under the hash of the data type it binds
        adapter.holderManager.apply {
            SuperTypeResolver
                    .resolveTypeArgument(ZmCourseWareFirstHolder::class.java, HolderData::class.java)
                    ?.let {
                        // The key is the hash of the bound data class name; if the type argument
                        // can't be resolved, this holder is left unregistered.
                        holderClasses[it.name.hashCode()] = ZmCourseWareFirstHolder::class.java
                    }
            SuperTypeResolver
                    .resolveTypeArgument(ZmCourseWareSecondHolder::class.java, HolderData::class.java)
                    ?.let {
                        holderClasses[it.name.hashCode()] = ZmCourseWareSecondHolder::class.java
                    }
        }
    }
}
