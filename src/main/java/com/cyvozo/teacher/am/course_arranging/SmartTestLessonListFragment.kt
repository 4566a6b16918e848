/*
 * Shows a lesson-arranging list whose layout, data source and paging all fork on the user's
 * fullTime flag. A fixed header holds a status grid with a cursor under the selected tab. Tapping
 * a tab stores its id in status and asks the LCE delegate to reload, which calls loadHolderData
 * with that status. Full-time rows come from one endpoint through FullTimeListMapper with a
 * BaseLceDelegate, and part-time rows from another with a PagingLceDelegate. Opening a row records
 * it in clickLesson so that onActivityResult can patch that row's status when the detail screen
 * returns.
 */
package com.cyvozo.teacher.am.course_arranging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.BaseLceDelegate
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.homepage.IntelligentLessonListBody
import com.cyvozo.teacher.am.course_arranging.adapter.SmartTestLessonFullTimeHolder
import com.cyvozo.teacher.am.course_arranging.adapter.SmartTestLessonPartTimeHolder
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeBody
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.CourseSquareEmptyView
import io.reactivex.Observable
import io.reactivex.functions.Function

//智能排课列表：全职老师接课，兼职老师抢课
class SmartTestLessonListFragment : SimpleLceFragment() {
    /**
     * Read once when the fragment is built, and nothing here changes it later. Span count, tabs,
     * delegate, endpoint, page start and empty view all branch on it.
     */
    private var isFullTime = GlobalValue.getUser().fullTime

    companion object {
        /**
         * Used both to start the detail screen and to filter results in onActivityResult.
         */
        const val REQUEST_CODE      = 100
        /**
         * Keys read from the result Intent in onActivityResult.
         */
        const val EXTRA_STATUS      = "status"
        const val EXTRA_LESSON_START= "lesson_start"
        const val EXTRA_LESSON_END  = "lesson_end"
    }

    /**
     * Holds the selected tab's id, not its position, and is sent with every list request; 0 is the
     * first tab's id for both roles.
     */
    private var status = 0

    private lateinit var rtvCursor: RadiusTextView
    private var clickLesson: SmartTestLessonModel? = null
    /**
     * 设置游标的位置
     */
    private fun setCursorLocation(index: Int) {
        // The cursor is centred under the tapped cell. The grid spans the screen minus 40dp, and
        // the margin adds 20dp and subtracts 13dp. With a 1080px screen at density 3 and span 4,
        // the cell width is (1080-120)/4 = 240. For index 1 the margin is 2*240 - 120 - 39 + 60 =
        // 381px.
        val cursorLp = rtvCursor.layoutParams as ConstraintLayout.LayoutParams
        // Must match the GridLayoutManager span and the number of tabs, or the cursor drifts off
        // its cell.
        val spanCount = if (isFullTime) 4 else 3
        val cellWidth = (ScreenUtils2.getDisplayMetrics(mContext).widthPixels - dpToPx(40)) / spanCount
        cursorLp.leftMargin = (index + 1) * cellWidth - cellWidth / 2 - dpToPx(13) + dpToPx(20)
        rtvCursor.layoutParams = cursorLp
    }

    /**
     * Full-time pages start at 1 and part-time pages at 0; the part-time mapping reports paging
     * back to its delegate.
     */
    override fun pageStart(): Int = if (isFullTime) 1 else 0

    override fun onCreateFixedHeader(): View? {
        val rootLayout = layoutInflater.inflate(R.layout.header_smart_test_lesson_list, null, false)
        val rvStatus = rootLayout.findViewById<RecyclerView>(R.id.rvStatus)
        rtvCursor = rootLayout.findViewById(R.id.rtvCursor)
        // Starts under position 0, the tab whose last constructor argument is true.
        setCursorLocation(0)

        val layoutManager = GridLayoutManager(mContext, if (isFullTime) 4 else 3)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled     = true
        rvStatus.layoutManager = layoutManager
        rvStatus.setHasFixedSize(true)
        rvStatus.isNestedScrollingEnabled = false

        val statusAdapter = BaseAdapter(this)
        statusAdapter.register<StatusHolder>()
        rvStatus.adapter = statusAdapter
        // Tab ids are not positions. The full-time tab at position 2 sets status 1, while the
        // cursor moves to position 2.
        statusAdapter.setOnItemClickListener { adapter, view, position ->
            status  = (statusAdapter.getItem(position) as FilterLabelValueBean).id
            setCursorLocation(position)
            // Triggers a reload, which reaches loadHolderData with the new status.
            getLceDelegate().refreshData(false)
        }

        val statusList = ArrayList<FilterLabelValueBean>()
        // Full-time ids run 0, 3, 1, 2 in display order, and part-time ids are 0, 1, 8. Each id
        // goes to the server unchanged.
        if (isFullTime) {
            statusList.add(FilterLabelValueBean(0, "待接课", null, true))
            statusList.add(FilterLabelValueBean(3, "已失效", null, false))
            statusList.add(FilterLabelValueBean(1, "已接课", null, false))
            statusList.add(FilterLabelValueBean(2, "已拒绝", null, false))
        } else {
            statusList.add(FilterLabelValueBean(0, "待抢课", null, true))
            statusList.add(FilterLabelValueBean(1, "已成功", null, false))
            statusList.add(FilterLabelValueBean(8, "未抢到", null, false))
        }
        statusAdapter.setNewData(statusList as MutableList<HolderData>)

        return rootLayout
    }

    override fun createLceDelegate(): ILceDelegate {

        // The part-time mapping's applyInPagingLceDelegate block is written for the
        // PagingLceDelegate chosen here.
        return if (isFullTime) {
            BaseLceDelegate(this)
        } else {
            PagingLceDelegate(this)
        }

    }

    override fun enableLoadMore(): Boolean = true

    override fun goneLoadMoreView(): Boolean = true

    override fun initView() {
        if (isFullTime) {
            //高效老师默认显示待接课
            status = 0
        } else {
            //兼职老师默认显示待抢课
            status = 0
        }
        // Status is reset before super.initView, so anything it starts uses the first tab's id.
        super.initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and results that are not RESULT_OK, skip the patch; super is still
        // called for every result.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // clickLesson is the lesson tapped in onAdapterCreate. It stays null until a row is
            // opened, so a result that follows no tap is ignored.
            clickLesson?.let { lesson ->
                val adapter = getLceDelegate().getAdapter()
                // Looks the row up by pushId rather than by the tapped position, because rows may
                // have been removed or reloaded while the detail screen was open.
                val position = adapter.data.indexOfFirst { (it as? SmartTestLessonModel)?.pushId == lesson.pushId }
                var dataChanged = false
                when (val obj = adapter.getItem(position)) {
                    is SmartTestLessonFullTimeModel -> {
                        // Uses the row's current status as the default, so a missing extra counts
                        // as no change.
                        if (obj.status != data!!.getIntExtra(EXTRA_STATUS, obj.status)) {
                            obj.status = data.getIntExtra(EXTRA_STATUS, obj.status)
                            dataChanged = true
                        }
                    }
                    is SmartTestLessonPartTimeModel -> {
                        if (obj.status != data!!.getIntExtra(EXTRA_STATUS, obj.status)) {
                            obj.status = data.getIntExtra(EXTRA_STATUS, obj.status)
                            // Part-time rows also take the new start and end times; getStringExtra
                            // gives null for a missing key.
                            obj.lessonStart = data.getStringExtra(EXTRA_LESSON_START)
                            obj.lessonEnd = data.getStringExtra(EXTRA_LESSON_END)
                            dataChanged = true
                        }
                    }
                }
                // Only the matched row is redrawn, and only when its status differed.
                if (dataChanged) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun loadHolderData(
            pageNo: Int,
            pageSize: Int
    ): Observable<List<HolderData>> {
        return if (isFullTime) {
            // The full-time request sends a list of ids. The expired tab (3) becomes [3, 4], so it
            // shows both codes; tab 1 sends [1].
            val statusIds = arrayListOf(status)
            if (status == 3) {
                statusIds.add(4)
            }
            apiClient.getFullTimeCourseArrangeList(
                    IntelligentLessonListBody(pageNo, pageSize, statusIds)
            )
            .map(FullTimeListMapper)
        } else {
            apiClient.getPartTimeCourseArrangeList(
                    SmartTestLessonPartTimeBody(pageNo, pageSize, status)
            )
            .map(object : Function<BaseResponse<SmartTestLessonPartTimeListModel>, List<HolderData>> {
                override fun apply(t: BaseResponse<SmartTestLessonPartTimeListModel>): List<HolderData> {
                    val list = ArrayList<HolderData>()
                    // A null data or personCourseList yields an empty page.
                    t.data?.personCourseList?.let { body -> list.addAll(body) }
                    // 分页
                    applyInPagingLceDelegate {
                        // Runs inside the map, so the delegate is updated on each response before
                        // its rows are returned. With pageNo 0 and 10 rows it passes 10.
                        setPageSize(pageNo + list.size)
                        setLoadMoreEnabled(list.size < pageSize)
                    }
                    return list
                }
            })
        }
    }

    /**
     * Full-time users and part-time users outside entry state three get a plain empty view. The
     * others get a view with a button to update free time.
     */
    override fun createEmptyView(context: Context): View? {
        return if (isFullTime) {
            CenterEmptyView.createInScroll(context, "暂无智能排课", R.mipmap.icon_common_list_empty)
        } else {
            if (UserRoleUtils.isEntryStateThree()) {
                CourseSquareEmptyView(mContext).apply {
                    setEmptyViewImage(R.mipmap.intelligent_img_time)
                    setEmptyViewContent(R.string.empty_course_square)
                    this.tvUpdateFreeTime.setOnClickListener {
                        // Fetches the encrypted teacher id on each tap. NewFreeTimeActivity opens
                        // only when the id is non-empty, receiving it under "teaId". Failures go
                        // to ErrorToastConsumer.
                        apiClient.getEncryptTeacherId()
                                .subscribe({ result ->
                                    if (result.data.isNullOrEmpty().not()) {
                                        launchActivity(
                                                NewFreeTimeActivity::class.java,
                                                TransitionType.CAN_BACK
                                                        .apply {
                                                            extras = bundleOf(
                                                                    "teaId" to result.data
                                                            )
                                                        }
                                        )
                                    }
                                }, ErrorToastConsumer)
                                .removeOnDestroy(mActivity as LifecycleOwner)
                    }
                }
            } else {
                CenterEmptyView.createInScroll(context, "暂无数据", R.mipmap.icon_common_list_empty)
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // One adapter serves both roles, so both holder types are registered.
        adapter.register<SmartTestLessonFullTimeHolder>()
        adapter.register<SmartTestLessonPartTimeHolder>()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as SmartTestLessonModel? ?: return@setOnItemClickListener
            // Kept so that onActivityResult can find this lesson again by pushId.
            clickLesson = item
            AppNavigator.openSmartTestLessonDetail(
                    this,
                    item.pushId,
                    (item as? SmartTestLessonFullTimeModel)?.lessonMode,
                    REQUEST_CODE
            )

        }

        // Full-time rows accept and part-time rows grab. Each passes a callback that removes the
        // lesson's row wherever it stands by then.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            (item as? SmartTestLessonFullTimeModel)?.let {
                //全职老师排课接口
                it.acceptLesson(mActivity as FragmentActivity,
                        mActivity as IActionLoading,
                        {
                            // The index is looked up again when the callback runs. -1 means the
                            // row has already left the list, for example after a reload, and then
                            // nothing is removed.
                            val index = adapter.data.indexOf(it)
                            if (index >= 0) {
                                adapter.remove(index)
                            }
                        })
            } ?: (item as? SmartTestLessonPartTimeModel)?.let {
                 //兼职老师抢课接口
                    it.grabLesson(mActivity as FragmentActivity,
                        mActivity as IActionLoading,
                        {
                            // Same lookup as the full-time branch; a missing row is skipped.
                            val index = adapter.data.indexOf(it)
                            if (index >= 0) {
                                adapter.remove(index)
                            }
                        })
            }

        }
    }


}
