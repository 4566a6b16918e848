/*
 * Binds a hot topic row by showing its title and a summary built from its topic and join totals. A
 * tap opens the topic set screen for that topic id and records an event.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.click
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmHotTopic
import com.cyvozo.teacher.am.util.CollegeNewsNavigator
import com.cyvozo.teacher.am.util.EventTracker
import kotlinx.android.synthetic.main.item_hot_topic.*

class HotTopicHolder(parent: ViewGroup) : BaseHolder<ZmHotTopic>(parent, R.layout.item_hot_topic) {
    override fun convert(data: ZmHotTopic) {
        val topicDetail = CollegeNewsNavigator.formatTopicDetail(data.totalTopic, data.totalJoin)

        tv_topic_title.also {
            it.text = data.title
        }
        tv_topic_detail.also {
            it.text = topicDetail
        }

        itemView.click {
            // The screen is started only when a host exists; the event below is logged either way.
            host()?.also {
                it.start(ZmTopicSetActivity::class.java, "topicId" to data.id)
            }
            EventTracker.onEventWithParams(App.instance(), "教学院-打开热聊标签详情+1",null as HashMap<String,String>?)
        }
    }
}
