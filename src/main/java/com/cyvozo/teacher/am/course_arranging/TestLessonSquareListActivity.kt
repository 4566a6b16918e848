/*
 * Shows a pageable list of TestLessonSquareModel items under a fixed header that holds three
 * filters (lesson time, grade, version) and a forbid tip. initData loads the forbid state and the
 * grade and version choices once. loadHolderData then queries each page with the committed filters
 * held in queryType, selectGradeList and selectVersionList. Each filter popup edits only its own
 * adapter's selection until commit copies it into those fields and reloads, and dismissing without
 * commit rolls the selection back. The time filter is stored in SharedPreferences on pause and
 * read back in initView, and type 4 lesson events remove the matching item.
 */
package com.cyvozo.teacher.am.course_arranging

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.dp
import com.cyvozo.lib.common.extension.onClick
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.widget.CommonFilterPopupWindow
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean
import com.cyvozo.teacher.am.homepage.model.TestLessonSquareModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LessonMessageEvent
import com.cyvozo.teacher.am.model.TestLessonSquareListParam
import com.cyvozo.teacher.am.model.TestLessonSquareVersion
import com.cyvozo.teacher.am.util.CourseNavigator
import com.cyvozo.teacher.am.util.EventTracker
import com.cyvozo.teacher.am.util.RxLifecycleBinder
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 测评课广场列表页
 */
class TestLessonSquareListActivity : SimpleLceActivity() {

    /**
     * Header views bound in onCreateFixedHeader; initView, setHeaderView and the popups read them,
     * so using them before the header is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var llFilter: View
    private lateinit var flLessonTime: View
    private lateinit var flStuGrade: View
    private lateinit var flVersion: View
    private lateinit var divider: View
    private lateinit var rtvForbidTip: View

    /**
     * Filter titles; each turns #EF4C4F while its filter is active and #333333 otherwise, and
     * carries the arrow set by changeArrowIcon.
     */
    private lateinit var tvLessonTime: TextView
    private lateinit var tvStuGrade: TextView
    private lateinit var tvVersion: TextView

    /**
     * 禁约状态 true: 禁约中 false：不禁约
     */
    private var isForbid: Boolean = false

    /**
     * 年级列表筛选popupWindow
     */
    private var ppwFilterStuGrade: CommonFilterPopupWindow? = null

    /**
     * Grade names from getCurrentGrades, appended as received; while this is empty,
     * showStuGradeFilter opens nothing.
     */
    private val gradeList = ArrayList<String>()

    /**
     * Created with the grade popup on its first opening; its items' isSelected flags hold picks
     * not yet committed.
     */
    private lateinit var gradeAdapter: BaseAdapter

    /**
     * 版本列表筛选popupWindow
     */
    private var ppwFilterVersion: CommonFilterPopupWindow? = null

    /**
     * Flattened version choices: each phase becomes a PhaseData heading followed by one
     * FilterLabelValueBean per textbook version, e.g. phase A with versions x and y gives [A, x,
     * y].
     */
    private val versionList = ArrayList<HolderData>()

    /**
     * Created with the version popup on its first opening, with versionList as its data.
     */
    private lateinit var versionAdapter: BaseAdapter

    /**
     * 被选中得年级列表
     */
    private val selectGradeList = ArrayList<String>()

    /**
     * 被选中得版本列表
     */
    private val selectVersionList = ArrayList<String>()

    /**
     * Committed lesson time filter sent as the query type; 1 filters, other values do not. It
     * stays null until initView reads the stored value, and loadHolderData sends 0 for null.
     */
    private var queryType: Int? = null

    /**
     * 上课时间筛选popupWindow
     */
    private var ppwFilterLessonTime: CommonFilterPopupWindow? = null

    /**
     * Bound when the lesson time popup is first built; its changes go only to tempQueryType until
     * commit.
     */
    private lateinit var switchBtn: SwitchButton

    /**
     * 0：不过滤 1：上课时间过滤
     */
    private var tempQueryType: Int = 0

    /**
     * Assigned in createEmptyView, then switched between the plain and the filtered empty message
     * by setEmptyView.
     */
    private lateinit var emptyView: CenterEmptyView

    /**
     * Inflates the header and routes clicks on the three filter entries to this activity, where
     * processClick dispatches them by id.
     */
    override fun onCreateFixedHeader(): View? {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_test_lesson_square_header, null)
        llFilter = view.findViewById(R.id.llFilter)
        rtvForbidTip = view.findViewById(R.id.rtvForbidTip)
        flLessonTime = view.findViewById(R.id.flLessonTime)
        flStuGrade = view.findViewById(R.id.flStuGrade)
        flVersion = view.findViewById(R.id.flVersion)
        tvLessonTime = view.findViewById(R.id.tvLessonTime)
        tvStuGrade = view.findViewById(R.id.tvStuGrade)
        tvVersion = view.findViewById(R.id.tvVersion)
        divider = view.findViewById(R.id.divider)
        flLessonTime.setOnClickListener(this)
        flStuGrade.setOnClickListener(this)
        flVersion.setOnClickListener(this)
        return view
    }

    /**
     * Sets a back toolbar with a bold 18sp title and a right-hand text entry that opens
     * PickedTestLessonListActivity with an empty bundle.
     */
    override fun configToolbar(): ToolbarConfig {
        return ToolbarConfig(IToolbar.FLAG_BACK) { titleBar ->
            val tvTitle = titleBar.title
            tvTitle.text = "测评课广场"
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            tvTitle.setTextColor(0xFF333333.toInt())
            tvTitle.paint.isFakeBoldText = true
            val rightTv = titleBar.tvRight
            rightTv.text = "已抢"
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            rightTv.setTextColor(0xFF666666.toInt())
            rightTv.onClick {
                val bundle = Bundle()
                launchActivity(PickedTestLessonListActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
            }
        }
    }

    /**
     * Starts three independent requests, each tied to this activity's lifecycle by
     * RxLifecycleBinder, with errors only printed. Results arrive asynchronously, so a grade or
     * version popup tapped before its list has loaded just returns.
     */
    override fun initData() {
        super.initData()
        setPageName("测评课广场")
        // 查询禁约状态
        val configDisposable = apiClient.getArrangeConfig().subscribe(Consumer { response ->
            val data = response.data
            val state = data?.state
            // 0:禁约 1：不禁约
            isForbid = state == 0
            // Reapplies the header with the current item count, because this response may arrive
            // after the first page has already set it.
            setHeaderView(getLceDelegate().getAdapter().data.size)
        }, ArrangeConfigErrorHandler.INSTANCE)
        RxLifecycleBinder.bind(configDisposable, this)
        // 获取学生年级列表
        val gradesDisposable = apiClient.getCurrentGrades().subscribe(Consumer { baseResponse ->
            val list = baseResponse.data
            if (list != null) {
                // A null list leaves gradeList unchanged; entries are appended without removing
                // duplicates.
                gradeList.addAll(list)
            }
        }, CurrentGradesErrorHandler.INSTANCE)
        RxLifecycleBinder.bind(gradesDisposable, this)
        // 获取版本列表
        val versionsDisposable = apiClient.getPhaseWithTextbookVersion().subscribe(Consumer<BaseResponse<List<TestLessonSquareVersion>>> { response ->
            val list = response.data
            if (list != null) {
                // Phases keep the server's order, and each phase's versions follow directly after
                // its heading so they appear under it in the grid.
                for (testLessonSquareVersion in list) {
                    val phaseData = PhaseData(testLessonSquareVersion.phase)
                    versionList.add(phaseData)
                    for (version in testLessonSquareVersion.textBookVersions) {
                        val bean = FilterLabelValueBean()
                        bean.name = version
                        versionList.add(bean)
                    }
                }
            }
        }, PhaseVersionErrorHandler.INSTANCE)
        RxLifecycleBinder.bind(versionsDisposable, this)
    }

    /**
     * Restores the lesson time filter saved by onPause, defaulting to 0, and colors its title to
     * match.
     */
    override fun initView() {
        super.initView()
        getLceDelegate().getRefreshLayout().setBackgroundColor(Color.parseColor("#F4F5F7"))
        // 初始化上课时间筛选数据
        queryType = SpHelper.getInt(this, "is_forbid_time_conflicting_lesson", 0)
        // Only 1 counts as filtering; any other stored value shows the title as inactive.
        if (queryType != 1) {
            tvLessonTime.setTextColor(Color.parseColor("#333333"))
        } else {
            tvLessonTime.setTextColor(Color.parseColor("#EF4C4F"))
        }
    }

    /**
     * Runs on the main thread. For type 4 it removes the first item whose poolId equals the
     * event's courseId; the hand-kept index matches that item's adapter position, and the loop
     * stops right after removing so it never keeps walking the changed list. Every item is cast to
     * TestLessonSquareModel, so the list must hold nothing else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseMessageEvent(event: LessonMessageEvent) {
        val type = event.type
        if (type == 4) {
            // 从列表中移除对应课程
            val courseId = event.courseId
            var index = 0
            for (item in getLceDelegate().getAdapter().data) {
                val model = item as TestLessonSquareModel
                if (model.poolId == courseId) {
                    getLceDelegate().getAdapter().remove(index)
                    break
                }
                index++
            }
        }
    }

    /**
     * Stores the committed time filter so initView can restore it next time; a null value is not
     * written.
     */
    override fun onPause() {
        // 保存上课时间过滤设置
        if (queryType != null) {
            SpHelper.put(this, "is_forbid_time_conflicting_lesson", queryType!!)
        }
        super.onPause()
    }

    /**
     * Opts this activity into the event bus, which onCourseMessageEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.flLessonTime -> showLessonTimeFilter()
            R.id.flStuGrade -> showStuGradeFilter()
            R.id.flVersion -> showVersionFilter()
        }
    }

    /**
     * Records each pull to refresh along with whether the time filter is on (queryType 1) or off.
     */
    override fun onRefreshViewPulled() {
        super.onRefreshViewPulled()
        val map = hashMapOf<String, String>()
        map["timefilter"] = if (queryType != 1) "关闭过滤" else "开启过滤"
        EventTracker.onEvent(this, "testlessonsquare_reload", map)
    }

    /**
     * Paging is on, with the load more footer hidden below.
     */
    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    /**
     * Builds the page request from the committed filters and turns the response into holder items,
     * treating a null page or list as empty.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val testLessonSquareListParam = TestLessonSquareListParam(pageNo, pageSize, queryType
                ?: 0, selectGradeList, selectVersionList)
        return apiClient
                .getTestLessonList(testLessonSquareListParam)
                .map { response ->
                    val list = ArrayList<HolderData>()
                    val testLessonSquareListModel = response.data
                    val modelList = testLessonSquareListModel?.list
                    if (modelList != null) {
                        list.addAll(modelList)
                    }
                    // Page 1 is a fresh load, so the adapter is cleared and refreshed results
                    // replace old ones; e.g. 0 items with no filters hides the filter bar and
                    // shows the plain empty message, while 0 items with a grade picked keeps the
                    // bar and shows the filtered one.
                    if (pageNo == 1) {
                        getLceDelegate().getAdapter().setNewData(null)
                        setHeaderView(list.size)
                        if (list.size == 0) {
                            setEmptyView()
                        }
                    }
                    list
                }
    }

    /**
     * Keeps the created view in emptyView so setEmptyView can later change its text and image.
     */
    override fun createEmptyView(context: Context): View? {
        emptyView = CenterEmptyView.create(context, "课程都被抢光了\n稍后再来吧", R.mipmap.bg_test_lesson_empty)
        emptyView.tvEmpty.setTextColor(Color.parseColor("#999999"))
        emptyView.tvEmpty.setTextSize(12.0f)
        return emptyView
    }

    /**
     * Registers TestLessonHolder under the hash of its resolved data class name; if the type
     * argument cannot be resolved, nothing is registered. A tap casts the item to
     * TestLessonSquareModel, opens its detail page and records the event.
     */
    override fun onAdapterCreate(baseAdapter: BaseAdapter) {
        // 按 holder 泛型中的数据类型注册 holder
        val holderRegistry = baseAdapter.holderManager
        val dataClass = SuperTypeResolver.resolveTypeArgument(TestLessonHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderRegistry.holderClasses.put(dataClass.name.hashCode(), TestLessonHolder::class.java)
        }
        baseAdapter.setOnItemClickListener { adapter, view, position ->
            val model = baseAdapter.getItem(position) as TestLessonSquareModel
            CourseNavigator.navigateToTestLesson(this, model)
            EventTracker.onEvent(this, "测评课广场-列表打开课程详情")
        }
    }

    /**
     * The filter bar hides only when the list is empty and no filter is active, so users who
     * filtered down to nothing can still change filters. A null queryType is not 0 and keeps the
     * bar visible.
     */
    private fun setHeaderView(listSize: Int) {
        if (listSize == 0
                && queryType == 0
                && selectGradeList.size == 0
                && selectVersionList.size == 0) {
            llFilter.visibility = View.GONE
        } else {
            llFilter.visibility = View.VISIBLE
        }
        // The forbid tip follows isForbid alone, whatever the list holds.
        if (isForbid) {
            rtvForbidTip.visibility = View.VISIBLE
        } else {
            rtvForbidTip.visibility = View.GONE
        }
    }

    /**
     * With no filter active the pool is simply empty; otherwise the message asks for other
     * filters.
     */
    private fun setEmptyView() {
        if (queryType == 0
                && selectGradeList.size == 0
                && selectVersionList.size == 0) {
            emptyView.setEmptyViewContent("课程都被抢光了\n稍后再来吧")
            emptyView.setEmptyViewImage(R.mipmap.bg_test_lesson_empty)
        } else {
            emptyView.setEmptyViewContent("这里什么都没有\n换个筛选条件搜搜吧")
            emptyView.setEmptyViewImage(R.mipmap.bg_test_lesson_filter_empty)
        }
    }

    /**
     * 显示上课时间过滤弹框
     */
    private fun showLessonTimeFilter() {
        // The popup and its switch are built once and reused; the switch only writes
        // tempQueryType, and onCommit copies that into queryType, records it, reloads and closes.
        if (ppwFilterLessonTime == null) {
            val contentView = layoutInflater.inflate(R.layout.layout_test_lesson_square_filter_lesson_time, null, false)
            switchBtn = contentView.findViewById(R.id.switchBtn)
            switchBtn.setOnCheckedChangeListener { buttonView, isChecked -> tempQueryType = if (isChecked) 1 else 0 }
            ppwFilterLessonTime = object : CommonFilterPopupWindow(contentView, this) {
                override fun onCommit() {
                    queryType = tempQueryType
                    val map = hashMapOf<String, String>()
                    map["timefilter"] = if (queryType != 1) "关闭过滤" else "开启过滤"
                    EventTracker.onEvent(this@TestLessonSquareListActivity, "testlessonsquare_time", map)
                    refreshData()
                    ppwFilterLessonTime?.dismiss()
                }

                // Every close, committed or not, resets the arrow and recolors the title from the
                // committed queryType.
                override fun dismiss() {
                    super.dismiss()
                    changeArrowIcon(tvLessonTime, false)
                    if (queryType != 1) {
                        tvLessonTime.setTextColor(Color.parseColor("#333333"))
                    } else {
                        tvLessonTime.setTextColor(Color.parseColor("#EF4C4F"))
                    }
                }

            }
        }
        // Each opening shows the committed value rather than a toggle left from a cancelled visit.
        switchBtn.isChecked = queryType == 1
        ppwFilterLessonTime?.showAsDropDown(divider)
        changeArrowIcon(tvLessonTime, true)
    }

    /**
     * 收集选中的年级或版本并刷新列表
     */
    private fun changeGradeOrVersion(selectGradeList: ArrayList<String>, data: List<HolderData>) {
        // The parameter shadows the field of the same name and may be either selection list; it is
        // rebuilt from scratch, e.g. items [PhaseData, x ticked, y] give ["x"].
        selectGradeList.clear()
        for (bean in data) {
            // PhaseData headings are not selectable and are skipped.
            if (bean !is FilterLabelValueBean) {
                continue
            }
            if (bean.isSelected) {
                selectGradeList.add(bean.name)
            }
        }
        // Reloads the list with the new selection.
        refreshData()
    }

    /**
     * 将列表的选中状态恢复为已确认的选择
     */
    private fun resetGradeOrVersion(baseAdapter: BaseAdapter, selectList: ArrayList<String>) {
        // Sets each option's isSelected to whether its name is in the committed list, discarding
        // picks made since the last commit; e.g. committed ["x"] with x and y both ticked leaves
        // only x ticked. Non-heading items are cast to FilterLabelValueBean.
        val data = baseAdapter.data
        for (item in data) {
            if (item is PhaseData) {
                continue
            }
            val bean = item as FilterLabelValueBean
            bean.isSelected = false
            for (s in selectList) {
                if (s == bean.name) {
                    bean.isSelected = true
                    break
                }
            }
        }
        // Redraws every row so the restored flags show.
        baseAdapter.notifyItemRangeChanged(0, data.size)
    }

    /**
     * 变更筛选条件标题旁边的箭头
     * @param tvTitle 显示筛选条件名称的textView
     * @param isUp 是否向上展开
     */
    private fun changeArrowIcon(tvTitle: TextView, isUp: Boolean) {
        // Sets only the right-hand drawable, clearing the other three sides.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isUp) R.mipmap.icon_filter_show else R.mipmap.icon_filter_hide, 0)
    }

    /**
     * Grade options come from initData; until they arrive, tapping the entry does nothing.
     */
    private fun showStuGradeFilter() {
        if (gradeList.size == 0) {
            return
        }
        // The popup, its list and adapter are built once on first opening and reused.
        if (ppwFilterStuGrade == null) {
            val rvGradeList = RecyclerView(this)
            ppwFilterStuGrade = object : CommonFilterPopupWindow(rvGradeList, this) {
                // Commits the ticked grades into selectGradeList, which also reloads the list,
                // then records them as JSON and closes.
                override fun onCommit() {
                    val data = gradeAdapter.data
                    changeGradeOrVersion(selectGradeList, data)
                    val map = hashMapOf<String, String>()
                    val gradeStr = Gson().toJson(selectGradeList)
                    map["grade"] = gradeStr
                    EventTracker.onEvent(this@TestLessonSquareListActivity, "testlessonsquare_selectgrade", map)
                    ppwFilterStuGrade?.dismiss()
                }

                override fun dismiss() {
                    super.dismiss()
                    // When the popup reports no commit, the ticks roll back to the committed
                    // grades; the flag is then cleared for the next opening.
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
            // A new RecyclerView has no layout params, so initFilterRV relies on the popup having
            // already given it FrameLayout params; this call has to follow the popup's creation.
            gradeAdapter = initFilterRV(20.dp, rvGradeList)
            // 按 holder 泛型中的数据类型注册 holder
            val holderRegistry = gradeAdapter.holderManager
            val itemDataClass = SuperTypeResolver.resolveTypeArgument(FilterItemHolder::class.java, HolderData::class.java)
            if (itemDataClass != null) {
                holderRegistry.holderClasses.put(itemDataClass.name.hashCode(), FilterItemHolder::class.java)
            }
            // Taps only flip the local flag; nothing reaches the query until commit.
            gradeAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = gradeAdapter.getItem(position) as FilterLabelValueBean
                bean.isSelected = !bean.isSelected
                gradeAdapter.notifyItemChanged(position)
            }
        }
        // Options are built once from gradeList, so later openings reuse the same beans and their
        // flags.
        if (gradeAdapter.data.size == 0) {
            val list = ArrayList<FilterLabelValueBean>()
            for (s in gradeList) {
                val bean = FilterLabelValueBean()
                bean.name = s
                list.add(bean)
            }
            gradeAdapter.setNewData(list)
        }
        ppwFilterStuGrade?.showAsDropDown(divider)
        changeArrowIcon(tvStuGrade, true)
    }

    private fun showVersionFilter() {
        // Returns early until versions have loaded.
        if (versionList.size == 0) {
            return
        }
        if (ppwFilterVersion == null) {
            // The version list is capped at half the screen height.
            val rvVersion = MaxHeightRecyclerView(this)
            rvVersion.setMaxHeight(ScreenUtils2.getScreenHeight(this) / 2)
            ppwFilterVersion = object : CommonFilterPopupWindow(rvVersion, this) {
                // Commits ticked versions into selectVersionList and reloads; here the popup
                // closes before the choice is recorded.
                override fun onCommit() {
                    val data = versionAdapter.data
                    changeGradeOrVersion(selectVersionList, data)
                    ppwFilterVersion?.dismiss()
                    val map = hashMapOf<String, String>()
                    val versionStr = Gson().toJson(selectVersionList)
                    map["version"] = versionStr
                    EventTracker.onEvent(this@TestLessonSquareListActivity, "testlessonsquare_selectversion", map)
                }

                override fun dismiss() {
                    super.dismiss()
                    // Rolls back uncommitted picks as the grade popup does, then clears the
                    // committed flag.
                    if (!isCommitted()) {
                        resetGradeOrVersion(versionAdapter, selectVersionList)
                    }
                    setCommitted(false)
                    changeArrowIcon(tvVersion, false)
                    if (selectVersionList.size > 0) {
                        tvVersion.setTextColor(Color.parseColor("#EF4C4F"))
                    } else {
                        tvVersion.setTextColor(Color.parseColor("#333333"))
                    }
                }

            }
            versionAdapter = initFilterRV(7.dp, rvVersion)
            (rvVersion.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = versionAdapter.getItem(position)
                    return if (item is PhaseData) {
                        3
                    } else {
                        1
                    }
                }

            }
            // 按 holder 泛型中的数据类型注册 holder
            val phaseRegistry = versionAdapter.holderManager
            // Two holder kinds share this adapter, PhaseHolder for headings and FilterItemHolder
            // for versions, each keyed by the hash of its data class name.
            val phaseDataClass = SuperTypeResolver.resolveTypeArgument(PhaseHolder::class.java, HolderData::class.java)
            if (phaseDataClass != null) {
                phaseRegistry.holderClasses.put(phaseDataClass.name.hashCode(), PhaseHolder::class.java)
            }
            val itemRegistry = versionAdapter.holderManager
            val itemDataClass = SuperTypeResolver.resolveTypeArgument(FilterItemHolder::class.java, HolderData::class.java)
            if (itemDataClass != null) {
                itemRegistry.holderClasses.put(itemDataClass.name.hashCode(), FilterItemHolder::class.java)
            }
            // Heading taps are ignored; version taps toggle only the local flag.
            versionAdapter.setOnItemClickListener { adapter, view, position ->
                val item = versionAdapter.getItem(position)
                if (item is PhaseData) {
                    return@setOnItemClickListener
                }
                val bean = item as FilterLabelValueBean
                bean.isSelected = !bean.isSelected
                versionAdapter.notifyItemChanged(position)
            }
        }
        // The adapter takes versionList once; afterwards the same items keep their flags across
        // openings.
        if (versionAdapter.data.size == 0) {
            versionAdapter.setNewData(versionList)
        }
        ppwFilterVersion?.showAsDropDown(divider)
        changeArrowIcon(tvVersion, true)
    }

    /**
     * Gives a filter list its margins, item spacing of 18dp right and 12dp bottom, a 3 column grid
     * and a new BaseAdapter, which it returns.
     */
    private fun initFilterRV(topMargin: Int, recyclerView: RecyclerView): BaseAdapter {
        val layoutParams = recyclerView.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = 20.dp
        layoutParams.rightMargin = 2.dp
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = 8.dp
        recyclerView.layoutParams = layoutParams
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = ScreenUtils2.dpToPx(this@TestLessonSquareListActivity, 18f).toInt()
                outRect.bottom = ScreenUtils2.dpToPx(this@TestLessonSquareListActivity, 12f).toInt()
            }
        })
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.isSmoothScrollbarEnabled = true
        gridLayoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        val baseAdapter = BaseAdapter(this)
        recyclerView.adapter = baseAdapter
        return baseAdapter
    }
}
