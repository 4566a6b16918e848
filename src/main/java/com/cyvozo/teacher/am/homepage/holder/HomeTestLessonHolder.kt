/*
 * Shows a titled, horizontally scrolling strip of test lessons, with an inflated view for the
 * empty case. The inner adapter registers two holder types and is attached to the RecyclerView
 * once in onContextSet. After that, convert only updates the title and the adapter's data. A
 * custom decoration adds the edge and between-item spacing.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTestLesson
import com.cyvozo.teacher.am.widget.HomeTitle

class HomeTestLessonHolder(parent: ViewGroup) : BaseHolder<HomeTestLesson>(parent, R.layout.item_home_test_lesson) {

    private lateinit var lessonAdapter: BaseAdapter

    /**
     * Spacing depends on adapter position: the first item gets 20dp on the left and the last gets
     * 20dp on the right. Every other item gets 15dp on the right, so neighbours sit 15dp apart. A
     * single item is both first and last and gets 20dp on each side.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val isFirst = parent.getChildAdapterPosition(view) == 0
                // Assumes an adapter is attached, which onContextSet does before adding this
                // decoration.
                val isLast = parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1

                outRect.left = if (isFirst) 20.dpToPx() else 0
                outRect.right = if (isLast) 20.dpToPx() else 15.dpToPx()
            }
        }
    }

    override fun onContextSet() {
        super.onContextSet()
        lessonAdapter = createBaseAdapter {
            // 注册holder
            register<HomeSmartScheduleHolder>()
            register<HomeSelfRequestHolder>()
            // 设置空数据view
            setEmptyView(LayoutInflater.from(itemView.context).inflate(R.layout.empty_view_test_data, itemView as ViewGroup, false))
        }
        with(containerView.findViewById<RecyclerView>(R.id.rv_test_lesson)) {
            adapter = lessonAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(createItemDecoration())
        }
    }

    override fun convert(data: HomeTestLesson) {
        containerView.findViewById<HomeTitle>(R.id.title_test_lesson).setTitle(data.title)
        lessonAdapter.setNewData(data.lessonList)
    }
}
