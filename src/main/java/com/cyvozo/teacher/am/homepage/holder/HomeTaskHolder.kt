/*
 * Binds a titled task card whose inner vertical list shows each task through HomeTaskItemHolder.
 * The inner adapter, layout manager and decoration are set up once in onContextSet, and convert
 * then only changes the title and the adapter's data.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTask
import com.cyvozo.teacher.am.widget.HomeTitle

class HomeTaskHolder(parent: ViewGroup) : BaseHolder<HomeTask>(parent, R.layout.item_home_task) {

    /**
     * Assigned in onContextSet and lateinit, so reading it in convert before that has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        taskAdapter = createBaseAdapter {
            register<HomeTaskItemHolder>()
        }
        with(containerView.findViewById<RecyclerView>(R.id.rv_task)) {
            adapter = taskAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createHomeTaskItemDecoration())
        }
    }

    override fun convert(data: HomeTask) {
        containerView.findViewById<HomeTitle>(R.id.title_task).setTitle(data.title)
        // Runs on every bind and reuses the adapter built in onContextSet rather than creating a
        // new one.
        taskAdapter.setNewData(data.taskList)
    }
}
