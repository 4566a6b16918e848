/*
 * Renders one violation record: the type and result go into text views, and the record's detail
 * entries fill a nested RecyclerView. That list's adapter is built once per holder in onContextSet
 * and refilled by each convert. Records flagged invalid show ivEnable and are drawn at half
 * opacity, in both their text views and their detail rows.
 */
package com.cyvozo.teacher.am.personal

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.collectAllChildren
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.setVisibleOrGone
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.item_discipline.*

class DisciplineHolder(parent: ViewGroup) : BaseHolder<ViolationRecordItem>(parent, R.layout.item_discipline) {
    private lateinit var mAdapter: BaseAdapter

    override fun divideSize(): Int = dpToPx(10)

    // Must run before convert, because reading the lateinit mAdapter earlier throws; mBaseV!!
    // throws if the base view is not yet set.
    override fun onContextSet() {
        super.onContextSet()
        mAdapter = BaseAdapter(mBaseV!!).apply {
            register<ViolationRecordDetailHolder>()
        }
        rvDetail.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

    override fun convert(data: ViolationRecordItem) {
        with(containerView) {
            tvTypeValue.text = data.type
            tvResultValue.text = data.result
            ivEnable.setVisible(data.invalid)
            // Both alpha values are written so that a reused holder never keeps the dimming from
            // an earlier invalid record.
            itemView.collectAllChildren().forEach { (it as? TextView)?.alpha = if (data.invalid) .5f else 1f }
        }
        // map returns the same objects, so alpha is written onto the items of data.list themselves
        // before they go to the adapter.
        val list = data.list.map { it.alpha = if (data.invalid) .5f else 1f; it }
        mAdapter.setNewData(list)
        rvDetail.setVisibleOrGone(list.isNotEmpty())
    }

    // Kotlin types this literal as Long because it exceeds Int.MAX_VALUE; toInt keeps its low 32
    // bits, giving the ARGB color int.
    override fun divideColor(): Int = 0xFFF4F5F7.toInt()
}
