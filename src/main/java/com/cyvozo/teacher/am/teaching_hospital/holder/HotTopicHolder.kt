/*
 * Binds a ZmHotTopic to a row that shows its title and a summary built from its topic and join
 * totals. Tapping the row opens UnEntryTopicListActivity for that topic and logs a no-entry
 * analytics event.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.UnEntryTopicListActivity
import com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.NumberFormatUtils

class HotTopicHolder(parent: ViewGroup) : BaseHolder<ZmHotTopic>(parent, R.layout.item_hot_topic) {
    override fun convert (data: ZmHotTopic) {
        val str = NumberFormatUtils.TimeFormatter.formatTopicSummary(data.totalTopic, data.totalJoin)
        itemView.findViewById<TextView>(R.id.tv_topic_title).text = data.title
        itemView.findViewById<TextView>(R.id.tv_topic_detail).text = str
        itemView.delayClick {
            // The topic id goes into the transition's extras under the key topicId; when mBaseV is
            // null no screen opens, but the event below is still logged.
            mBaseV?.launchActivity(UnEntryTopicListActivity::class.java, TransitionType.CAN_BACK.apply {
                extras = bundleOf("topicId" to data.id)
            })
            EventStatisticUtils.onNoEntryEventWithLabel(App.getInstance(), "教学院-打开热聊标签详情+1", null)
        }
    }
}
