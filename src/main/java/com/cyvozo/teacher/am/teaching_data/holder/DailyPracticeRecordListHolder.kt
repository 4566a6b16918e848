/*
 * Shows the practice record items in a three-column grid, using one inner adapter made in
 * onContextSet and refilled on each bind.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordListData

/**
 * 练习记录: the record rows (答题数, 正确率, 练习时间) side by side.
 */
class DailyPracticeRecordListHolder(parent: ViewGroup) : BaseHolder<DailyPracticeRecordListData>(parent, R.layout.item_daily_practice_record_list) {

    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        mAdapter = createBaseAdapter { register<DailyPracticeRecordHolder>() }
        itemView.findViewById<RecyclerView>(R.id.rv_record).apply {
            adapter = mAdapter
            // With three columns, three record items sit side by side in one row, and a fourth
            // would start a new row.
            layoutManager = GridLayoutManager(mContext, 3)
        }
    }

    override fun convert(data: DailyPracticeRecordListData) {
        mAdapter.setNewData(data.list)
    }
}
