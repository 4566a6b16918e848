/*
 * Adds an item decoration that shifts the items of a grid's incomplete last row sideways so that
 * row sits centred. The offsets are worked out again for each item from the span count, the padded
 * width and the adapter's item count.
 */
package com.cyvozo.lib.common.extension

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 让 RecyclerView 最后一行居中
 */
fun RecyclerView.centreLastLine(){
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            val layoutManager = parent.layoutManager
            // Only grid and staggered-grid managers give a span count; any other manager leaves it
            // at 0, so no offset is applied.
            var spanCount = if (layoutManager is GridLayoutManager) layoutManager.spanCount
                            else if (layoutManager is StaggeredGridLayoutManager) layoutManager.spanCount
                            else 0
            var right=0
            var left=0
            if (spanCount!=0){
                // Example: a 400px padded width with 4 spans gives 100px per column.
                val width = (parent.width - parent.paddingLeft - parent.paddingRight) / spanCount
                val totalCount = parent.adapter!!.itemCount
                val lastCount = totalCount % spanCount
                if (lastCount!=0){
                    // With 10 items and 4 spans, lastCount is 2 and left is (4-2)*100/2 = 100,
                    // which shifts each of the last two items by one column.
                    left=(spanCount-lastCount)*width/2
                    // Items before the last partial row, here positions 0 to 7, get no shift.
                    if (position<totalCount-lastCount) left=0
                    // A right offset equal to minus left moves the item without changing its
                    // width.
                    right=-left
                }
            }
            outRect.set(left, 0, right, 0)

        }
    })
}
