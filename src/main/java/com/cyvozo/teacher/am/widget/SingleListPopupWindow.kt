/*
 * Lays out a full-width popup from topY to the bottom of the screen: a translucent dark backdrop
 * that closes on tap, with a white scrolling list of text rows at its top. render rebuilds all
 * rows from items and selectedIndex and runs again on every change to either. A row tap stores its
 * index, repaints, closes, then calls the listener.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** A drop-down list of texts under a filter bar (whose top is topY); one is marked chosen, a tap picks and closes. */
class SingleListPopupWindow(private val context: Context, topY: Int, items: List<String>?) : MyPopupWindow() {
    interface OnItemSelectListener {
        fun onItemSelected(item: String, index: Int)
    }

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
    private val scroll = ScrollView(context).apply { addView(list) }
    private var items: List<String> = items ?: emptyList()
    /**
     * -1 marks no row, and any index outside items does the same.
     */
    private var selectedIndex = -1
    private var listener: OnItemSelectListener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed here rather than MATCH_PARENT, so MyPopupWindow's showAsDropDown
        // leaves it as set: a 2000px screen with topY 300 gives 1700px.
        height = context.resources.displayMetrics.heightPixels - topY
        contentView = FrameLayout(context).apply {
            setBackgroundColor(0x66000000)
            setOnClickListener { dismiss() }
            addView(scroll, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable and outside-touchable, so a touch outside or the back key dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        render()
    }

    fun setItems(items: List<String>) {
        this.items = items
        render()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        render()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setMaxListHeight(maxHeight: Int) {
        // Fixes the list height first, then, in a task posted to the UI thread, shrinks back to
        // wrap content when the rows are shorter: with maxHeight 400px, three 44dp rows at density
        // 2 (264px) wrap.
        scroll.layoutParams = scroll.layoutParams.apply { height = maxHeight }
        scroll.post {
            if (list.height < maxHeight) scroll.layoutParams = scroll.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    private fun render() {
        list.removeAllViews()
        val density = context.resources.displayMetrics.density
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
                setTextColor(if (index == selectedIndex) 0xFFEF4C4F.toInt() else 0xFF333333.toInt())
                setOnClickListener {
                    selectedIndex = index
                    render()
                    dismiss()
                    // The listener runs after dismiss, so it sees the popup closed and the new row
                    // marked.
                    listener?.onItemSelected(item, index)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        }
    }
}
