/*
 * Sets item offsets for a grid. Each cell's side gaps are split by column so that every cell gives
 * up the same width, and every row after the first gets verSpace above it.
 */
package com.cyvozo.teacher.am.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gaps between the cells of a grid: horSpace between columns, verSpace between rows. */
class ZmGridDecoration(private val horSpace: Int, private val verSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any other layout manager counts as a single column, which gives no side gaps.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // With 3 columns and horSpace 30, the columns get (0,20), (10,10) and (20,0): each cell
        // loses 20 px and neighbours sit 30 px apart.
        outRect.left = column * horSpace / spanCount
        outRect.right = horSpace - (column + 1) * horSpace / spanCount
        if (position >= spanCount) outRect.top = verSpace
    }
}
