/*
 * Sets how many columns video-square items take: one helper makes a holder fill a whole
 * staggered-grid row, and a span lookup sizes grid cells by item view type.
 */
package com.cyvozo.teacher.am.video_square.teacher.uitls

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoData

/**
 * 瀑布流 / GridLayout 跨列工具。
 */
object ZmChildTeacherSpanUtils {
    /** 在 StaggeredGrid 列表中让指定 ViewHolder 独占一整行。 */
    fun setFullSpanInStaggeredLayout(holder: RecyclerView.ViewHolder) {
        // The safe cast leaves holders unchanged when their params are not staggered-grid params.
        val lp = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        lp?.isFullSpan = true
    }

    /** 精彩视频占一列，其余类型占两列。 */
    private fun createChildTeacherSpanSizeLookup(baseAdapter: BaseAdapter): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (baseAdapter.getItemViewType(position)) {
                // This matches only when the adapter reports the class-name hash as the view type;
                // in a two-column grid, videos sit two per row and other items fill a row.
                ZmChildTeacherExcellentVideoData::class.java.name.hashCode() -> 1
                else ->2
            }
        }
    }
}
