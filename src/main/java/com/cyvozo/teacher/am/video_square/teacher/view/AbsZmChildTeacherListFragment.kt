/*
 * Defines the shared setup for paged child-teacher video lists shown in a two-column vertical
 * staggered grid. It registers four holder types, sets paging to start at page 0 with load-more
 * enabled, and adds one item decoration after the base view setup. The decoration spaces only
 * excellent-video items and paints a white background behind every row.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoData

abstract class AbsZmChildTeacherListFragment : SimpleLceFragment(), IZmChildTeacherMyStudentVideoHolder {

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<ZmChildTeacherMyStudentVideoHolder>()
        adapter.register<ZmChildTeacherExcellentVideoHeaderHolder>()
        adapter.register<ZmChildTeacherExcellentVideoHolder>()
        adapter.register<ZmChildTeacherEmptyHolder>()
    }



    override fun initView() {
        super.initView()
        // Runs after super.initView(), so the base setup has already run before the decoration is
        // added to the list.
        getLceDelegate().getRecyclerView().addItemDecoration(createChildTeacherItemDecoration())
    }

    private fun createChildTeacherItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                // With no adapter there is no view type to check, so the row gets no offsets.
                if (parent.adapter == null) return
                val adapter = parent.adapter as BaseAdapter
                // 获取当前ViewHolder 类型
                if (adapter.getItemViewType(position) != ZmChildTeacherExcellentVideoData::class.java.name.hashCode()) return
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // spanIndex 0 is the left column. A left item gets 20dp left and 7.5dp right, and
                // a right item gets 7.5dp left and 20dp right. Together they leave a 15dp gutter
                // between the columns and 20dp at both screen edges.
                val left = lp.spanIndex == 0
                outRect.set(
                    if (left) dpToPx(20) else dpToPx(7.5),
                    0,
                    if (left) dpToPx(7.5) else dpToPx(20),
                    dpToPx(20)
                )
            }

            override fun onDraw(c: Canvas, parent: RecyclerView) {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white, so this fills the whole canvas
                // beneath the items.
                c.drawColor(-1)
            }
        }
    }

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    override fun enableLoadMore() = true
    override fun goneLoadMoreView() = true
    override fun showLastDivider() = false
    override fun pageStart() = 0

    override fun createLayoutManage(): RecyclerView.LayoutManager {
        // Two vertical spans, which the decoration relies on when it treats spanIndex 0 as left
        // and any other as right.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

}
