/*
 * Binds the excellent demo section: a two-column grid of at most six video entries drawn by
 * ExcellentDemoVideoHolder, plus a link to the full list that appears only when there are more.
 * onContextSet creates the nested adapter, registers the video holder and attaches the grid. It
 * must run before convert, which refills that adapter on each bind.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.ExcellentDemoData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.ZmGridDecoration

class ExcellentDemoHolder(parent: ViewGroup) : BaseHolder<ExcellentDemoData>(
    parent,
    R.layout.item_zm_excellent_demo
) {

    private lateinit var baseAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV is forced non-null here, so onContextSet must run only after that value is set.
        baseAdapter = BaseAdapter(mBaseV!!).apply {
            // 以 Holder 对应数据类型名的哈希为键注册该 Holder
            val factory = holderManager
            val dataType = SuperTypeResolver.resolveTypeArgument(
                ExcellentDemoVideoHolder::class.java,
                HolderData::class.java
            )
            // When the type argument cannot be resolved, video entries have no registered holder.
            if (dataType != null) {
                factory.holderClasses.put(dataType.name.hashCode(), ExcellentDemoVideoHolder::class.java)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_excellent_demo).apply {
            adapter = baseAdapter
            layoutManager = GridLayoutManager(mContext, 2)
            addItemDecoration(
                ZmGridDecoration(
                    12.dpToPx(),
                    28.dpToPx()
                )
            )
        }
    }

    override fun convert(data: ExcellentDemoData) {
        // For example, 8 videos show the first 6 and the link, while exactly 6 show all six and
        // hide the link.
        val hasMore = data.videoList.size > 6
        baseAdapter.setNewData(if (hasMore) data.videoList.subList(0, 6) else data.videoList)
        itemView.findViewById<TextView>(R.id.tv_all_excellent_demo).apply {
            setVisible(hasMore)
            // The click handler is set again on each bind, even when the link is hidden.
            delayClick {
                AppNavigator.openGoodLessonVideo(mBaseV, 1, null, 0)
                EventReporter.trackEnd("wrz_homepage_goodlessondemonstration_clickwhole")
            }
        }
    }
}
