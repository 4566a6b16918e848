/*
 * Binds the daily-and-topic section of the teaching college, which has a join image that starts a
 * discussion, a two-column grid of daily items and a horizontal strip of at most five topics. Each
 * part is shown only when its list has a first element. Every bind builds a fresh BaseAdapter for
 * each RecyclerView it fills.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.hasIndex
import com.cyvozo.lib.common.extension.setShow
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils
import com.cyvozo.teacher.am.teaching_hospital.UnEntryTopicTagListActivity
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDailyAndTopic
import kotlinx.android.synthetic.main.layout_zm_daily.*

/**
 * 教学院-讲师日常与专题
 */
class CollegeDailyAndTopicHolder(parent: ViewGroup) : BaseHolder<CollegeDailyAndTopic>(parent, R.layout.layout_zm_daily) {

    override fun convert(data: CollegeDailyAndTopic) {
        iv_bg_join.delayClick {
            ZmCollegeUtils.startDiscussion(mBaseV!!)
        }
            //解析DailyList
            if (data.dailyList.hasIndex(0)) {
                group_daily.setShow(true)
                // A new adapter registered for CollegeDailyHolder replaces any earlier one on
                // every bind, so a reused holder gets only the current data.
                val adapter = BaseAdapter(mBaseV!!)
                adapter.register<CollegeDailyHolder>()
                rv_daily_img.adapter = adapter
                rv_daily_img.layoutManager = GridLayoutManager(mContext, 2)
                adapter.setNewData(data.dailyList)
            } else {
                group_daily.setShow(false)
            }
            //解析Topic
            if (data.topics.hasIndex(0)) {
                showGroupTopic()
                // The more link is visible only when a sixth topic exists; with exactly five
                // topics it is hidden, decided here after showGroupTopic has shown it.
                tv_more_college_topic.setVisible(data.topics.hasIndex(5))
                tv_more_college_topic.delayClick {
                    // Opens the topic tag list with an empty Bundle as extras and a transition
                    // that allows going back.
                    mBaseV?.launchActivity(UnEntryTopicTagListActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
                }
                val adapter = BaseAdapter(mBaseV!!)
                adapter.register<HotTopicHolder>()
                rv_topic.adapter = adapter
                rv_topic.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                // Caps the strip at five: with eight topics, hasIndex(5) is true and subList(0, 5)
                // passes items 0 to 4, while three topics are passed whole.
                adapter.setNewData(if (data.topics.hasIndex(5)) data.topics!!.subList(0, 5) else data.topics)
            } else {
                hideGroupTopic()
            }

    }
    // This method and showGroupTopic toggle the same three views, the title, the more link and the
    // strip, so the topic part appears or disappears as one unit.
    private fun hideGroupTopic(){
        tv_title_college_topic.setShow(false)
        tv_more_college_topic.setShow(false)
        rv_topic.setShow(false)
    }

    private fun showGroupTopic(){
        tv_title_college_topic.setShow(true)
        tv_more_college_topic.setShow(true)
        rv_topic.setShow(true)
    }
}
