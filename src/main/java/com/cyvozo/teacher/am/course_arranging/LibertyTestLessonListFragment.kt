/*
 * Shows a paged list of lessons that can be grabbed, filtered by a time-conflict switch, student
 * grades and textbook versions picked in three drop-down popups under a fixed header. initData
 * restores the conflict setting from SpHelper and loads the arrange config, the grade options and
 * the phase/version options. loadHolderData sends queryType and both selection lists with every
 * page request, so each filter commit calls refreshData to reload from page one. Each popup edits
 * item flags on its adapter; only onCommit copies them into selectGradeList or selectVersionList,
 * and a dismiss without commit restores the flags from those lists. A grab or a type-4
 * LessonMessageEvent removes the matching row, and onPause saves queryType.
 */
package com.cyvozo.teacher.am.course_arranging

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.adapter.LibertyTestLessonHolder
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel
import com.cyvozo.teacher.am.course_arranging.widget.CommonFilterPopupWindow
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LessonMessageEvent
import com.cyvozo.teacher.am.model.TestLessonSquareListParam
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LibertyTestLessonListFragment :SimpleLceFragment() {
    /**
     * True only when the arrange config reports state 0; it shows rtvForbidTip and blocks grab
     * clicks in onAdapterCreate.
     */
    private var isForbid: Boolean = false
    private var queryType = 0   // 是否开启冲突课程过滤(0:关闭，1:开启)
    private lateinit var rtvForbidTip : View
    private lateinit var flLessonTime : View
    private lateinit var flStuGrade : View
    private lateinit var flVersion : View
    private lateinit var tvLessonTime : TextView
    private lateinit var tvStuGrade : TextView
    private lateinit var tvVersion : TextView
    private lateinit var divider: View
    private lateinit var emptyView : CenterEmptyView

    /**
     * Created in onCreateFixedFloating and positioned in initView; null before then.
     */
    private var ivRobbed: ImageView? = null
    /**
     * Each popup is built on its first open and reused afterwards, so switchBtn, gradeAdapter and
     * versionAdapter exist only after the matching popup has opened once.
     */
    private var ppwFilterLessonTime: CommonFilterPopupWindow? = null
    private var ppwFilterStuGrade: CommonFilterPopupWindow? = null
    private var ppwFilterVersion: CommonFilterPopupWindow? = null
    private lateinit var switchBtn: SwitchButton

    /**
     * Filled from getCurrentGrades; while it is empty the grade popup refuses to open.
     */
    private val gradeList = ArrayList<String>()
    /**
     * Flat list in which a PhaseData header comes before its FilterLabelValueBean versions, e.g.
     * [phase A, v1, v2, phase B, v3].
     */
    private val versionList = ArrayList<HolderData>()
    private lateinit var gradeAdapter: BaseAdapter
    private lateinit var versionAdapter: BaseAdapter
    /**
     * Holds the switch position before commit; only onCommit copies it into queryType.
     */
    private var tempQueryType = 0
    /**
     * Committed selections: they are sent with every list request and used to restore item flags
     * when a popup closes without commit.
     */
    private val selectGradeList = ArrayList<String>()
    private val selectVersionList = ArrayList<String>()

    /**
     * The "sold out" text and image appear only when no filter is active; any active filter gets
     * the "change filters" variant instead.
     */
    private fun setEmptyView() {
        if (queryType == 0 && selectGradeList.size == 0 && selectVersionList.size == 0) {
            emptyView.setEmptyViewContent("课程都被抢光了\n稍后再来吧")
            emptyView.setEmptyViewImage(R.mipmap.bg_test_lesson_empty)
        } else {
            emptyView.setEmptyViewContent("这里什么都没有\n换个筛选条件搜搜吧")
            emptyView.setEmptyViewImage(R.mipmap.bg_test_lesson_filter_empty)
        }
    }

    /**
     * 开启冲突过滤
     */
    private fun showLessonTimeFilter() {
        // The switch listener writes only tempQueryType, so toggling and then closing without
        // commit leaves the query unchanged.
        if (ppwFilterLessonTime == null) {
            val contentView = layoutInflater.inflate(R.layout.layout_test_lesson_square_filter_lesson_time, null, false)
            switchBtn = contentView.findViewById(R.id.switchBtn)
            switchBtn.setOnCheckedChangeListener { _, isChecked ->
                tempQueryType = if (isChecked) 1 else 0//0: 关闭 1:开启
            }
            // dismiss runs after both commit and cancel, so the arrow and label colour always
            // follow the committed queryType; #EF4C4F marks an active filter.
            ppwFilterLessonTime = object : CommonFilterPopupWindow(contentView, mContext) {
                override fun onCommit() {
                    queryType = tempQueryType
                    EventStatisticUtils.onEventWithMap(mContext, "testlessonsquare_time", hashMapOf("timefilter" to if (queryType == 1) "开启过滤" else "关闭过滤"))
                    refreshData()
                    ppwFilterLessonTime?.dismiss()
                }

                override fun dismiss() {
                    super.dismiss()
                    changeArrowIcon(tvLessonTime, false)
                    if (queryType == 1) {
                        tvLessonTime.setTextColor(Color.parseColor("#EF4C4F"))
                    } else {
                        tvLessonTime.setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
        }
        // Each open resets the switch to the committed value, dropping any earlier uncommitted
        // toggle.
        switchBtn.isChecked = (queryType == 1)//0: 关闭 1:开启
        ppwFilterLessonTime?.showAsDropDown(divider)
        changeArrowIcon(tvLessonTime, true)
    }

    /**
     * 学生年级
     */
    private fun showStuGradeFilter() {
        // Grades are not loaded yet, or the request failed; the popup stays closed.
        if (gradeList.size == 0)
            return
        if (ppwFilterStuGrade == null) {
            val contentView = RecyclerView(mContext)
            ppwFilterStuGrade = object : CommonFilterPopupWindow(contentView, mContext) {
                override fun onCommit() {
                    val dataList = gradeAdapter.data
                    changeGradeOrVersion(selectGradeList, dataList)
                    EventStatisticUtils.onEventWithMap(mContext,"testlessonsquare_selectgrade", hashMapOf("grade" to Gson().toJson(selectGradeList)))
                    ppwFilterStuGrade?.dismiss()
                }

                override fun dismiss() {
                    super.dismiss()
                    // When isCommitted() is false, the flags edited in this session go back to
                    // selectGradeList; the flag is then cleared for the next open.
                    if (!isCommitted()) {
                        resetGradeOrVersion(gradeAdapter, selectGradeList)
                    }
                    setCommitted(false)
                    changeArrowIcon(tvStuGrade, false)
                    if (selectGradeList.size > 0) {
                        tvStuGrade.setTextColor(Color.parseColor("#EF4C4F"))
                    } else {
                        tvStuGrade.setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            // The popup is built around the RecyclerView before initFilterRV reads its layout
            // params.
            gradeAdapter = initFilterRV(20.dpToPx(), contentView)
            gradeAdapter.register<FilterItemHolder>()
            // A click toggles only the bean's flag; the filter is applied in onCommit.
            gradeAdapter.setOnItemClickListener { _, _, position ->
                val item = gradeAdapter.getItem(position) as FilterLabelValueBean
                item.isSelected = !item.isSelected
                gradeAdapter.notifyItemChanged(position)
            }
        }
        // Beans are built only once, so later opens reuse the same objects and their flags persist
        // between opens.
        if (gradeAdapter.data.size == 0) {
            val indexAdapterData = ArrayList<FilterLabelValueBean>()
            gradeList.forEach {
                indexAdapterData.add(FilterLabelValueBean().apply {
                    name = it
                })
            }
            gradeAdapter.setNewData(indexAdapterData)
        }
        ppwFilterStuGrade?.showAsDropDown(divider)
        changeArrowIcon(tvStuGrade, true)
    }

    /**
     * 教材版本
     */
    private fun showVersionFilter() {
        if (versionList.size == 0)
            return
        if (ppwFilterVersion == null) {
            val contentView = MaxHeightRecyclerView(mContext)
            // The version list is capped at half the screen height and scrolls past that.
            contentView.setMaxHeight(ScreenUtils2.getScreenHeight(mContext)/2)
            ppwFilterVersion = object : CommonFilterPopupWindow(contentView, mContext) {
                override fun onCommit() {
                    val dataList = versionAdapter.data
                    changeGradeOrVersion(selectVersionList, dataList)
                    ppwFilterVersion?.dismiss()
                    EventStatisticUtils.onEventWithMap(mContext,"testlessonsquare_selectversion", hashMapOf("version" to Gson().toJson(selectVersionList)))
                }

                override fun dismiss() {
                    super.dismiss()
                    if (!this.isCommitted()) {
                        resetGradeOrVersion(versionAdapter, selectVersionList)
                    }
                    this.setCommitted(false)
                    changeArrowIcon(tvVersion, false)
                    if (selectVersionList.size > 0) {
                        tvVersion.setTextColor(Color.parseColor("#EF4C4F"))
                    } else {
                        tvVersion.setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            versionAdapter = initFilterRV(7.dpToPx(), contentView)
            (contentView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Phase headers take a full 3-column row and versions take one cell each; [phase,
                // v1, v2, v3, v4] lays out as the header row, then v1 v2 v3, then v4.
                override fun getSpanSize(position: Int): Int {
                    val item = versionAdapter.getItem(position)
                    return if (item is PhaseData) 3 else 1
                }
            }
            versionAdapter.register<PhaseHolder>()
            versionAdapter.register<FilterItemHolder>()
            versionAdapter.setOnItemClickListener { _, _, position ->
                val item = versionAdapter.getItem(position)
                // Header rows are not selectable.
                if (item is PhaseData) {
                    return@setOnItemClickListener
                }
                val bean = item as FilterLabelValueBean
                bean.isSelected = !bean.isSelected
                versionAdapter.notifyItemChanged(position)
            }
        }
        if (versionAdapter.data.size == 0) {
            // The adapter is given versionList itself, so the flags toggled in the popup live on
            // the same beans that were fetched.
            versionAdapter.setNewData(versionList)
        }
        ppwFilterVersion?.showAsDropDown(divider)
        changeArrowIcon(tvVersion, true)
    }

    /**
     * The whole filter bar is hidden only for an empty first page with no filter active; an empty
     * result under an active filter still shows the bar so the user can clear it.
     */
    private fun setHeaderView(listSize: Int) {
        if (listSize == 0 && queryType == 0 && selectGradeList.size == 0 && selectVersionList.size == 0) {
            // 不展示头部信息
            llFilter.visibility = View.GONE
        } else {
            llFilter.visibility = View.VISIBLE
        }
        rtvForbidTip.visibility = if (isForbid) View.VISIBLE else View.GONE
    }

    /**
     * The three filter cells send clicks to processClick through this fragment as the listener.
     */
    override fun onCreateFixedHeader(): View? {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_test_lesson_square_header, null)
        flLessonTime = contentView.findViewById(R.id.flLessonTime)
        flStuGrade = contentView.findViewById(R.id.flStuGrade)
        flVersion = contentView.findViewById(R.id.flVersion)
        tvLessonTime = contentView.findViewById(R.id.tvLessonTime)
        tvStuGrade = contentView.findViewById(R.id.tvStuGrade)
        tvVersion = contentView.findViewById(R.id.tvVersion)
        llFilter = contentView.findViewById(R.id.llFilter)
        divider = contentView.findViewById(R.id.divider)
        rtvForbidTip = contentView.findViewById(R.id.rtvForbidTip)
        flLessonTime.setOnClickListener(this)
        flStuGrade.setOnClickListener(this)
        flVersion.setOnClickListener(this)
        return contentView
    }

    override fun onCreateFixedFloating(): View? {
        ivRobbed = ImageView(mContext)
        ivRobbed?.setBackgroundResource(R.mipmap.icon_robbed_lesson)
        return ivRobbed
    }

    private lateinit var llFilter: View
    override fun initData() {
        // Restores the value saved in onPause; only the label colour is set here because the popup
        // does not exist yet.
        queryType = SpHelper.getInt(mContext, "is_forbid_time_conflicting_lesson", 0)//0: 关闭 1:开启
        if (queryType == 1) {
            tvLessonTime.setTextColor(Color.parseColor("#EF4C4F"))
        }
        // The three requests are independent and tied to the activity lifecycle; errors are only
        // printed, which leaves the matching option list empty.
        apiClient.getArrangeConfig()
                .subscribe(
                        {
                            val state = it.data?.state//自主抢课状态（0.不可接课）
                            // A missing state counts as allowed; only an explicit 0 forbids
                            // grabbing.
                            isForbid = state != null && state == 0
                            // The config may arrive after the first page, so the header is
                            // recomputed with the current row count.
                            setHeaderView(getLceDelegate().getAdapter().data.size)
                        },
                        {
                            it.printStackTrace()
                        }
                ).removeOnDestroy(mActivity as LifecycleOwner)
        apiClient.getCurrentGrades()
                .subscribe(
                        {
                            // Appends to gradeList; the popup reads this list only when its
                            // adapter is empty.
                            it.data?.let { data -> gradeList.addAll(data) }
                        },
                        {
                            it.printStackTrace()
                        }
                ).removeOnDestroy(mActivity as LifecycleOwner)

        apiClient.getPhaseWithTextbookVersion()
                .subscribe(
                        {
                            it.data?.let { data ->
                                if (data.isNotEmpty()) {
                                    // Flattens each phase into one header followed by its
                                    // versions, in server order.
                                    data.forEach { testLessonSquareVersion ->
                                        versionList.add(PhaseData(testLessonSquareVersion.phase))
                                        testLessonSquareVersion.textBookVersions.forEach { textBookVersion ->
                                            versionList.add(FilterLabelValueBean().apply {
                                                name = textBookVersion
                                            })
                                        }
                                    }
                                }
                            }
                        },
                        {
                            it.printStackTrace()
                        }
                ).removeOnDestroy(mActivity as LifecycleOwner)
        super.initData()
    }

    override fun initView() {
        super.initView()
        // The cast assumes the floating view sits in a FrameLayout; it pins the view to the
        // bottom-end corner with 34dp and 20dp margins.
        ivRobbed?.let {
            (it.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                bottomMargin = 34.dpToPx()
                rightMargin = 20.dpToPx()
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The floating button opens the picked-lessons screen with an empty extras bundle.
            it.delayClick {
                val extras = Bundle()
                launchActivity(LibertyTestLessonPickedListActivity::class.java, TransitionType.CAN_BACK.setExtras(extras))
            }
        }
    }

    override fun onRefreshViewPulled() {
        super.onRefreshViewPulled()
        EventStatisticUtils.onEventWithMap(mContext, "testlessonsquare_reload", hashMapOf("timefilter" to if (queryType == 1) "开启过滤" else "关闭过滤"))
    }

    override fun loadHolderData(page: Int, count: Int): Observable<List<HolderData>> {
        // Every request carries the current queryType and both committed selection lists, so the
        // results always match the committed filters.
        return apiClient.getTestLessonList(TestLessonSquareListParam(page, count, queryType, selectGradeList, selectVersionList))
                .map(
                        Function<BaseResponse<TestLessonSquareListModel>, List<HolderData>> { res ->
                            val arrayListCourses = ArrayList<HolderData>()
                            res.data?.let { data ->
                                data.list?.let { list ->
                                    arrayListCourses.addAll(list)
                                }
                            }
                            // For page 1 the adapter is cleared before rows are returned, so a
                            // refresh replaces rows instead of appending; the header and empty
                            // view follow the size of the first page.
                            if (page == 1) {
                                getLceDelegate().getAdapter().setNewData(null)
                                setHeaderView(arrayListCourses.size)
                                if (arrayListCourses.isEmpty()) {
                                    setEmptyView()
                                }
                            }
                            arrayListCourses
                        })
    }

    /**
     * 创建空页面
     */
    override fun createEmptyView(context: Context): View? {
        // Keeps a reference so that setEmptyView can later swap the text and image to match the
        // filter state.
        emptyView = CenterEmptyView.createInScroll(context, "暂无自主抢课", R.mipmap.bg_test_lesson_empty)
        emptyView.tvEmpty.setTextColor(Color.parseColor("#999999"))
        emptyView.tvEmpty.textSize = 12F
        return emptyView
    }

    // 收到类型为 4 的课程消息时，从列表中移除对应课程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCourseMessageEvent(lessonMessageEvent: LessonMessageEvent) {
        // Removes only the first row whose poolId equals courseId; the cast expects every row to
        // be a LibertyTestLessonModel.
        if (lessonMessageEvent.type == 4) {
            for ((position, data) in getLceDelegate().getAdapter().data.withIndex()) {
                val item = data as LibertyTestLessonModel
                if (item.poolId?.equals(lessonMessageEvent.courseId) == true) {
                    getLceDelegate().getAdapter().remove(position)
                    break
                }
            }
        }
    }

    /**
     * 改变 年级(selectList: selectGradeList)、版本(selectList: selectVersionList) 选中项数据
     */
    private fun changeGradeOrVersion(selectList: ArrayList<String>, dataList: List<HolderData>) {
        // Rebuilds the list from flagged beans and skips PhaseData headers; flags on v1 and v3
        // give [v1, v3], and no flags give an empty list, which clears the filter.
        selectList.clear()
        dataList.forEach {
            if (it is FilterLabelValueBean) {
                if (it.isSelected) {
                    selectList.add(it.name)
                }
            }
        }
        // Reload from page one so that loadHolderData sends the new selection.
        refreshData()
    }

    /**
     * 重置 年级(selectList: selectGradeList)、版本(selectList: selectVersionList) 选中项显示
     */
    private fun resetGradeOrVersion(adapter: BaseAdapter, selectList: ArrayList<String>) {
        // Clears every bean's flag, then sets it again for each name found in selectList, so the
        // display matches the last committed state.
        val dataList = adapter.data
        dataList.forEach {
            if (it is PhaseData) {
                return@forEach
            }
            val labelValueBean = it as FilterLabelValueBean
            labelValueBean.isSelected = false
            // The label targets the inner loop, so on a match only that iteration ends and the
            // flag stays true.
            selectList.forEach { selectStr ->
                if (selectStr == labelValueBean.name) {
                    labelValueBean.isSelected = true
                    return@forEach
                }
            }
        }
        // Redraws every row, because any of them may have changed.
        adapter.notifyItemRangeChanged(0, dataList.size)
    }

    /**
     * 改变点击筛选项的小箭头方向
     */
    private fun changeArrowIcon(textView: TextView, isUp: Boolean) {
        // Only the right-side drawable is set; it shows the arrow state.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                 0, 0
                , if (isUp) R.mipmap.icon_filter_show else R.mipmap.icon_filter_hide
                , 0)
    }

    /**
     * The grade popup passes a 20dp top margin and the version popup 7dp. The cast needs rv to
     * already carry FrameLayout.LayoutParams, so both callers call this only after handing the
     * view to the popup.
     */
    private fun initFilterRV(top: Int, rv: RecyclerView): BaseAdapter {
        val layoutParams = rv.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = 20.dpToPx()
        layoutParams.rightMargin = 2.dpToPx()
        layoutParams.topMargin = top
        layoutParams.bottomMargin = 18.dpToPx()
        rv.layoutParams = layoutParams
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every cell gets 18dp right and 12dp bottom spacing, headers included.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = ScreenUtils2.dpToPxFloat(mContext, 18f).toInt()
                outRect.bottom = ScreenUtils2.dpToPxFloat(mContext, 12f).toInt()
            }
        })
        // A 3-column grid, matching the span of 3 that the version spanSizeLookup gives to
        // headers.
        val mLayoutManager = GridLayoutManager(mContext, 3)
        mLayoutManager.isSmoothScrollbarEnabled = true
        mLayoutManager.isAutoMeasureEnabled = true
        rv.layoutManager = mLayoutManager
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false
        // A new adapter owned by this fragment, separate from the lesson list adapter.
        val adapter =  BaseAdapter(this@LibertyTestLessonListFragment)
        rv.adapter = adapter
        return adapter
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun enableLoadMore():Boolean{
        return true
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.flLessonTime -> {//切换冲突课程显示
                showLessonTimeFilter()
            }
            R.id.flStuGrade -> {//学生年级
                showStuGradeFilter()
            }
            R.id.flVersion -> {//教材版本
                showVersionFilter()
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<LibertyTestLessonHolder>()
        adapter.setOnItemChildClickListener { _, _, position ->
            if (isForbid) {
                showToast("您当前为不可接课状态")
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as LibertyTestLessonModel
            item.grabLesson(mActivity as FragmentActivity, mActivity as IActionLoading, {
                //抢课成功
                val index = adapter.data.indexOf(item)
                if (index >= 0) {
                    adapter.remove(index)
                }
            })
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onPause() {
        // Saves the committed value so that the next initData restores it.
        SpHelper.putInt(mContext, "is_forbid_time_conflicting_lesson", queryType)//0: 关闭 1:开启
        super.onPause()
    }

}
