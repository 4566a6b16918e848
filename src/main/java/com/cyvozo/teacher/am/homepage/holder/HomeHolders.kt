/*
 * Layout helpers for home-page lists. One sets a test lesson item's width from its adapter's item
 * count. The other builds the task list's item decoration, which spaces items vertically and draws
 * a thin light-grey line below each attached child. Both the offsets and the line position use
 * 15dp, so between two items the gap is 30dp and the line lands in its middle.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.extension.dp
import com.cyvozo.lib.common.extension.dpToPx

/**
 * The fixed 315dp item width in pixels, computed once when first needed.
 */
private val TEST_LESSON_ITEM_WIDTH = 315.dpToPx()
fun adjustTestLessonItemLayout(view: View, adapterCount: Int) = view.adjustWidth(adapterCount)

private fun View.adjustWidth(adapterCount: Int) {
    // Only mutates the existing layoutParams. With exactly 1 item the view matches its parent;
    // with 0 or 2 or more it gets the fixed width.
    if (adapterCount == 1) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        layoutParams.width = TEST_LESSON_ITEM_WIDTH
    }
}

fun createHomeTaskItemDecoration(): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {

        /**
         * 0.5dp, used as the stroke width of the divider line.
         */
        val dividerWidth = 0.5.dp.toFloat()
        /**
         * Created lazily on the first draw and reused after that.
         */
        val paint: Paint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
                color = 0xffEEEEEE.toInt()
                style = Paint.Style.FILL
                strokeWidth = dividerWidth
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val spacing = 15.dpToPx()
            // The first item gets no top offset and the last gets no bottom offset; the rest get
            // 15dp on each side. This needs an adapter to be set, or the !! throws.
            val isFirst = parent.getChildAdapterPosition(view) == 0
            val isLast = parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
            outRect.top = if (isFirst) 0 else spacing
            outRect.bottom = if (isLast) 0 else spacing
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Nothing is drawn while no adapter is attached.
            parent.adapter?.itemCount?.let {
                // only attached children can be drawn
                for (i in 0 until minOf(it, parent.childCount)) {
                    val child: View = parent.getChildAt(i)
                    val rect = getItemRect(parent, child)
                    // Top equals bottom, so this draws a horizontal line whose thickness comes
                    // from the paint's stroke width.
                    c.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint)
                }
            }
        }

        /**
         * 计算子项下方分割线的绘制区域
         */
        private fun getItemRect(parent: RecyclerView, child: View): RectF {
            val rect = RectF(0f, 0f, 0f, 0f)
            val translationX = child.translationX
            val translationY = child.translationY
            // Children of a RecyclerView carry its LayoutParams, so the cast holds for attached
            // children.
            val lp = child.layoutParams as RecyclerView.LayoutParams
            //分割线left
            rect.left = parent.paddingLeft + lp.leftMargin + translationX
            //分割线right
            rect.right =
                parent.width - parent.paddingRight - lp.rightMargin + translationX
            // Example: if 15dp is 45px, a child bottom of 200px with no margin puts the line at y
            // 245. Translation shifts it with animated children.
            val spacing = 15.dpToPx()
            //分割线top
            rect.top = child.bottom + lp.bottomMargin + spacing + translationY
            //分割线bottom
            rect.bottom = rect.top
            return rect
        }
    }
}
