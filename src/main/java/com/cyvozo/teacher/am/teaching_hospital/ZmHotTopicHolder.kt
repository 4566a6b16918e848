/*
 * Binds one hot-topic row. It shows the title and a detail line built from the item's topic total
 * and join total. Tapping the whole row opens UnEntryTopicListActivity with this item's id under
 * the "topicId" key.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic
import com.cyvozo.teacher.common.util.NumberFormatUtils
import kotlinx.android.synthetic.main.item_zm_hot_topic.*

/**
 *  热门活动Holder
 */
class ZmHotTopicHolder(parent: ViewGroup) : BaseHolder<ZmHotTopic>(parent, R.layout.item_zm_hot_topic) {

    override fun convert(data: ZmHotTopic) {
        val topicDetail = NumberFormatUtils.TimeFormatter.formatTopicDetail(
                totalNum = data.totalTopic,
                totalJoinNum = data.totalJoin
        )
        tv_topic_title.text = data.title
        tv_topic_detail.text = topicDetail
        itemView.delayClick {
            // The extras are written onto CAN_BACK itself just before launching, so each tap
            // replaces them with the id of the item that was tapped.
            mBaseV?.launchActivity(UnEntryTopicListActivity::class.java, TransitionType.CAN_BACK.apply {
                this.extras = bundleOf("topicId" to data.id)
            })
        }
    }
}
