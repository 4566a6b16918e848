/*
 * Shows a list of CourseModel supplied by the caller as lesson cards in a RecyclerView, with the
 * base class's refresh, paging and loading callbacks left empty. setNewData replaces the
 * courseModels list and rebuilds the adapter data from it, while updateItem replaces a single card
 * and its model in place by lessonId. initView sets up the adapter through initRv, and initData
 * renders whatever courseModels holds at that moment. locateRecent and locateTask smooth-scroll to
 * the first card whose stateCode is "01", either right away or after the next data rebuild.
 */
package com.cyvozo.teacher.am.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseItemDecoration
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.holder.ILessonHolderEvent
import com.cyvozo.teacher.am.homepage.model.CourseModel
import com.cyvozo.teacher.am.homepage.model.LessonCardModel
import com.cyvozo.teacher.am.homepage.model.showTimeSlotFirst
import com.cyvozo.teacher.am.homepage.model.toLessonModel
import com.cyvozo.teacher.am.widget.rv.RecyclerViewLinearSmoothScroller
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_static_lesson_list.*

/**
 * 静态课程列表：数据由外部传入，不刷新、不分页加载
 */
abstract class StaticLessonListFragment(iLessonHolderEvent: ILessonHolderEvent): AbsLessonListFragment(iLessonHolderEvent) {
    protected var mRecyclerView: RecyclerView? = null
    protected var mAdapter: BaseAdapter? = null
    // Read only when the cards are rebuilt, so a change takes effect at the next setNewData or
    // initData call.
    var isCurrentDay: Boolean = false
    // Keeps the caller's models even while mAdapter is still null, so initData can render them
    // later.
    protected val courseModels: MutableList<CourseModel> = ArrayList()


    // Set by locateRecent to defer the scroll. It is consumed at the end of setNewDataInternal,
    // and locateTask clears it when it runs.
    private var needLocate: Boolean = false

    // Converts every CourseModel into a LessonCardModel. The second toLessonModel flag is false
    // for the current day and true otherwise. Only the other-day list also passes through
    // showTimeSlotFirst(null). If mAdapter is null the cards are discarded, but courseModels keeps
    // the source data.
    private fun setNewDataInternal() {
        if (isCurrentDay) {
            val models: MutableList<LessonCardModel> = ArrayList(courseModels!!.size)
            for (model: CourseModel in courseModels!!) {
                val card: LessonCardModel = model.toLessonModel(false, false)
                models.add(card)
            }
            mAdapter?.setNewData(models as List<HolderData>)
        } else {
            val models: MutableList<LessonCardModel> = ArrayList(courseModels!!.size)
            for (model: CourseModel in courseModels!!) {
                val card: LessonCardModel = model.toLessonModel(false, true)
                models.add(card)
            }
            if (mAdapter != null) {
                models.showTimeSlotFirst(null)
                mAdapter!!.setNewData(models as List<HolderData>)
            }
        }
        // Runs after setNewData, so the deferred scan looks at the cards that were just set.
        if (needLocate) {
            locateTask.run()
        }
    }

    // A null list clears the existing models, which leaves an empty adapter.
    fun setNewData(data: List<CourseModel>?) {
        this.courseModels!!.clear()
        if (data != null) {
            this.courseModels!!.addAll(data)
        }
        this.setNewDataInternal()
    }

    // Matches on the first LessonCardModel whose lessonId equals data.lessonId. The index counts
    // every adapter item, cards or not. The same index is written into courseModels only when it
    // is in range, which keeps the two lists aligned when the adapter items were built from
    // courseModels in order.
    fun updateItem(data: CourseModel) {
        if (mAdapter == null) {
            return
        } else {
            val adapterData: List<HolderData>? = mAdapter!!.data
            if (adapterData == null || adapterData.isEmpty()) {
                return
            }
            var index = 0
            for (item in mAdapter!!.data) {
                if (item is LessonCardModel) {
                    var card: LessonCardModel = item

                    if (card.lessonId == data.lessonId) {
                        card = data.toLessonModel(false, true)
                        mAdapter!!.setData(index, card)
                        if (courseModels!!.size > index) {
                            courseModels!![index] = data
                        }
                        break
                    }
                }
                index++
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_static_lesson_list
    }

    override fun initData() {
        setNewDataInternal()
    }

    override fun updateLessonList() {

    }

    override fun initView() {
        initRv(rv_static)
    }

    override fun createLayoutManage(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mActivity)
    }

    // Hands back an empty list. With enableLoadMore and enableRefresh returning false, the list
    // changes only through setNewData and updateItem.
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return Observable.just(mutableListOf<HolderData>())
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
    }

    override fun onLoadDataFailed(t: Throwable) {
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    // The footer is inflated against the fragment's root view for its layout params, but with
    // attachToRoot false, so only the adapter holds it.
    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        val footerView: View? = LayoutInflater.from(mActivity).inflate(R.layout.footer_calendar, view as? ViewGroup, false)
        adapter.setFooterView(footerView)
        adapter.setHeaderAndEmpty(true)
    }

    override fun showLoading(pullToRefresh: Boolean) {
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun refreshData() {
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun setData(data: List<HolderData>?) {
    }

    override fun showContent() {
    }

    // 平滑滚动到第一个状态码为 "01" 的课程卡片
    private val locateTask: Runnable = object : Runnable {
        // Clears needLocate first, then scans the adapter data 200 ms later on the RecyclerView.
        // For example, cards with states "02", "01", "01" give index 1. When nothing matches, the
        // index stays -1 and there is no scroll. When mRecyclerView is null, only the flag is
        // cleared.
        override fun run() {
            needLocate = false
            // Captured by the delayed Runnable, where -1 means no card with state "01" was found.
            var firstFinishIndex = -1
            if (mRecyclerView != null) {
                mRecyclerView!!.postDelayed(object : Runnable {
                    override fun run() {
                        if (mAdapter == null) {
                            return
                        } else {
                            val data: List<HolderData>? = mAdapter!!.data

                            if (data == null) {
                                return
                            }

                            var index = 0
                            val iterator = data.iterator()
                            while (iterator.hasNext()) {
                                val item: Any? = iterator.next()
                                val card: LessonCardModel? = item as? LessonCardModel
                                var stateCode: String? = null
                                if (card != null) {
                                    stateCode = card.stateCode
                                }

                                if ("01" == stateCode) {
                                    firstFinishIndex = index
                                    break
                                }
                                index++
                            }

                            if (firstFinishIndex != -1) {
                                val scroller = RecyclerViewLinearSmoothScroller(mContext)
                                scroller.setTargetPosition(firstFinishIndex)
                                if (mRecyclerView != null) {
                                    mRecyclerView!!.layoutManager?.startSmoothScroll(scroller)
                                }
                            }

                        }
                    }
                }, 200L)
            }
        }
    }

    // If isFastClick() returns false, this only marks the scroll as pending until the next
    // setNewData. If it returns true, the scroll is scheduled right away.
    fun locateRecent() {
        if (!isFastClick()) {
            needLocate = true
        } else {
            locateTask.run()
        }
    }

    // Does a linear search of courseModels, not the adapter, and returns the first model with an
    // equal lessonId. A null id, an empty list or no match returns null.
    fun findCourseModel(lessonId: Long?): CourseModel? {
        if (lessonId == null) {
            return null
        } else if (courseModels!!.isEmpty()) {
            return null
        } else {
            var index = 0
            val size = courseModels!!.size

            while (index < size) {
                val model: CourseModel = courseModels!![index]

                if (lessonId == null || model.lessonId != lessonId) {
                    ++index
                    continue
                }

                return model
            }

            return null
        }
    }

    override fun updateLesson(lessonId: Long?) {
    }

    // The adapter and its empty view are created before onAdapterCreate, so that hook can add the
    // footer to a ready adapter. The layout manager comes from createLayoutManage, and nested
    // scrolling is turned off.
    open fun initRv(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView

        mAdapter = BaseAdapter(this)
        val emptyView = createEmptyView(mContext)
        if (emptyView != null) {
            mAdapter!!.setEmptyView(emptyView)
        }
        onAdapterCreate(mAdapter!!)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = createLayoutManage()
        recyclerView.addItemDecoration(BaseItemDecoration.create(showLastDivider()))
    }
}
