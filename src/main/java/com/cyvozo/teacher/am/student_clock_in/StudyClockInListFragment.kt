/*
 * Shows a paged list of student clock-in tasks, fetching each page from apiClient with the page
 * number and size, the progress state, the student id and the daily flag. isDaily is read from the
 * arguments set by newInstance. Student id and state can be changed from outside at any time, but
 * they only trigger a refresh once a first load has happened; before that, the new values are
 * simply picked up by the first load. Two EventBus events keep the list current: FinishTaskEvent
 * reloads it, and LikeOrCommentEvent patches one matching row in place.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.content.Context
import android.os.Bundle
import android.view.View
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.base.withArguments
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.FinishTaskEvent
import com.cyvozo.teacher.am.model.StudentClockInListData
import com.cyvozo.teacher.am.model.StudentClockInListParams
import com.cyvozo.teacher.am.student_clock_in.model.LikeOrCommentEvent
import com.cyvozo.teacher.am.student_clock_in.view_holder.StudentClockInListHolder
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyClockInListFragment : SimpleLceFragment() {

    /**
     *是否使用EventBus
     *
     * @return True 使用
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Passed into the request parameters unchanged, including when it is null.
     */
    private var stuUserId: Int? = null

    fun setStudentId(stuUserId: Int?) {
        this.stuUserId = stuUserId
        // Before the first load there is nothing to refresh, so the id is only stored and the
        // first load uses it.
        if (!getLceDelegate().isDataLoaded()) {
            return
        }

        refreshData()
    }

    /**
     * Starts at 1 and is sent unchanged as the request's progress state.
     */
    private var progressState: Int = 1

    fun setState(progressState: Int) {
        this.progressState = progressState
        if (!getLceDelegate().isDataLoaded()) {
            return
        }

        refreshData()
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "没有打卡任务")
    }

    private var isDaily: Boolean = false

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getStudentClockInTaskList(StudentClockInListParams(pageNo, pageSize, progressState, stuUserId, isDaily)).map {
            // A null data field becomes an empty page, so the list receives no null.
            it.data ?: arrayListOf<StudentClockInListData>()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isDaily: Boolean) = StudyClockInListFragment().withArguments("isDaily" to isDaily)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishTask(event: FinishTaskEvent) {
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLikeOrCommentEvent(event: LikeOrCommentEvent) {
        // Events can be delivered while the fragment is detached, and then the adapter must not be
        // touched.
        if (!isAdded) {
            return
        }
        val datas = getLceDelegate().getAdapter().data
        // Counts adapter positions in step with the data list, so notifyItemChanged refreshes the
        // row that was edited.
        var index = 0
        datas.forEach {
            it as StudentClockInListData
            val record = it.recentlyCheckInRecord
            // Matches the event's mode against the item's most recent recordId and stops at the
            // first hit. A selected event sets liked to "1"; any other event sets checkInState to
            // 2.
            if (record?.recordId != null && record.recordId == event.mode) {
                if (event.selected) {
                    record.liked = "1"
                } else {
                    record.checkInState = 2
                }
                getLceDelegate().getAdapter().notifyItemChanged(index)
                return
            }
            index++
        }
    }

    fun refreshList() {
        if (!getLceDelegate().isDataLoaded()) {
            return
        }

        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so isDaily is set before the base class does its
        // creation work. It stays false when the key is absent.
        if (arguments != null && requireArguments().containsKey("isDaily")) {
            isDaily = requireArguments().getBoolean("isDaily")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers StudentClockInListHolder under the hash of its resolved HolderData type name.
        // Nothing is registered if that type cannot be resolved.
        val holderType = SuperTypeResolver.resolveTypeArgument(StudentClockInListHolder::class.java, HolderData::class.java)
        holderType?.let {
            adapter.holderManager.holderClasses.put(holderType.name.hashCode(), StudentClockInListHolder::class.java)
        }
    }

}
