/*
 * A list activity that shows child-teacher videos in a two-column staggered grid. The rows are
 * fetched page by page from the repository, and later pages are loaded while the user scrolls.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.teacher.am.video_square.teacher.model.CircleChildTeacherRepo
import io.reactivex.Observable

/**
 * 掌门圈小老师视频：分页的两列视频列表。
 */
class CircleChildTeacherActivity : SimpleLceActivity() {

    private val repo = CircleChildTeacherRepo()

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("小老师视频")

    /**
     * The paging delegate, together with enableLoadMore returning true, lets later pages be
     * requested.
     */
    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    override fun enableLoadMore() = true

    /**
     * Two vertical columns, staggered so that tiles with different cover ratios keep their own
     * heights.
     */
    override fun createLayoutManage(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers the one holder type of this list.
        adapter.register<CircleChildTeacherHolder>()
    }

    /**
     * Each page's rows come from the repository for the given page number and size, with this
     * activity as the first argument.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        repo.circleChildTeacherData(this, pageNo, pageSize)
}
