/*
 * Shows one labelled group of video topics as a header, a two-column grid of at most six
 * VideoTopicHolder cells, and an "all" link to the full thematic list. onContextSet builds the
 * inner adapter and RecyclerView once; convert, called per bind, only pushes new data into that
 * lateinit adapter, so it must follow onContextSet.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment
import com.cyvozo.teacher.am.teaching_hospital.model.VideoTopicListData
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter

class VideoTopicListHolder(parent: ViewGroup) : BaseHolder<VideoTopicListData>(parent, R.layout.item_zm_teaching_skill) {
    private lateinit var adapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV!! throws if the holder gets its context without a view set.
        adapter = BaseAdapter(mBaseV!!).apply {
            register<VideoTopicHolder>()
        }
        itemView.findViewById<RecyclerView>(R.id.rv_teaching_skill).apply {
            // The qualified this is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@VideoTopicListHolder.adapter
            layoutManager = GridLayoutManager(mContext, 2)
            addItemDecoration(ZmGridDecoration(horSpace = dpToPx(12), verSpace = dpToPx(28)))
        }
    }

    override fun convert(data: VideoTopicListData) {
        setText(R.id.tv_teaching_skill, data.label)
        setText(R.id.tv_describe_teaching_skill, data.detail)
        // For example, nine items give showMore true, the first six shown and the link visible;
        // exactly six items show all six with the link hidden.
        val showMore = data.list.size > 6
        val videoList = if (showMore) data.list.subList(0, 6) else data.list
        adapter.setNewData(videoList)
        itemView.findViewById<TextView>(R.id.tv_all_teaching_skill).apply {
            delayClick {
                var thematicType = 1
                // Only the exact label "教学技能" switches the list type to 3 and sends the extra
                // tracking event; every other label opens type 1.
                if (data.label == "教学技能") {
                    thematicType = 3
                    // 点击教学院tab全部
                    EventReporter.trackEnd(
                        "wrz_jxy_teachingvedio_clickmore", null,
                        ZmCollegeFragment::class.java.name
                    )
                }

                AppNavigator.openThematicList(mBaseV as BaseView?, thematicType, "教学技能", data.label, null)
            }
            setVisible(showMore)
        }
    }
}
