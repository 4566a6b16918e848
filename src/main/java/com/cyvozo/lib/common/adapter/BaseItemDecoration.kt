/*
 * Reserves space below each item whose holder implements IDivide and paints the divider there in
 * that holder's color and margins. divideOf decides for both the offset and the drawing, so the
 * reserved space and the painted divider agree.
 */
package com.cyvozo.lib.common.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider each [IDivide] holder asks for below its item.
 */
class BaseItemDecoration private constructor(private val showLastDivider: Boolean) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    companion object {
        @JvmStatic
        fun create(showLastDivider: Boolean) = BaseItemDecoration(showLastDivider)
    }

    private fun divideOf(view: View, parent: RecyclerView): IDivide? {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Items are skipped when they have no adapter position, and the last item is skipped
        // unless showLastDivider is set; with 5 items, for example, position 4 gets no divider.
        if (position == RecyclerView.NO_POSITION || (!showLastDivider && position == count - 1)) return null
        return parent.getChildViewHolder(view) as? IDivide
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divideOf(view, parent)?.divideSize() ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divide = divideOf(child, parent) ?: continue
            // Nothing is drawn for a size of 0 or less.
            if (divide.divideSize() <= 0) continue
            paint.color = divide.divideColor()
            // The divider starts at the child's bottom edge, inside the offset that getItemOffsets
            // reserved.
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + divide.divideLeftMargin()).toFloat(), top,
                (parent.width - parent.paddingRight - divide.divideRightMargin()).toFloat(), top + divide.divideSize(), paint
            )
        }
    }
}
