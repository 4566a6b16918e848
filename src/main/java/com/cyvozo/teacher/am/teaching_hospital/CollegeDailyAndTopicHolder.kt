/*
 * Binds one CollegeDailyAndTopic item into two sections: a two-column grid of daily images and a
 * horizontal strip of at most five topics. Each bind builds a new BaseAdapter per section,
 * registering its item holder class under the hash of the generic class name ClassUtils resolves.
 * A section is hidden when its list is null or empty. The join image and the more label open other
 * pages through the host.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.ActivityOpenMode
import com.cyvozo.lib.common.extension.CollectionExt
import com.cyvozo.lib.common.extension.clickTouch
import com.cyvozo.lib.common.extension.showIf
import com.cyvozo.lib.common.extension.visible
import com.cyvozo.lib.common.utils.ClassUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeDailyAndTopic
import com.cyvozo.teacher.am.util.CollegeNewsNavigator
import kotlinx.android.synthetic.main.layout_zm_daily.*

/**
 * 包含每日一亩和话题两部分
 *
 */
class CollegeDailyAndTopicHolder(parent: ViewGroup) : BaseHolder<CollegeDailyAndTopic>(parent, R.layout.layout_zm_daily) {

    override fun convert(data: CollegeDailyAndTopic) {
        //#1 每日一亩部分
        //tool部分跳转
        iv_bg_join.clickTouch {
            CollegeNewsNavigator.openJoinPage(host()!!)
        }

        if (CollectionExt.sizeGreaterThan(data.dailyList, 0)) {
            group_daily.visible(true)
            //daily image部分
            val mAdapter = BaseAdapter(host()!!)//只展示图片内容
            // If getGenericClass returns null, no holder type is registered for this adapter.
            ClassUtils.getGenericClass(CollegeDailyHolder::class.java, HolderData::class.java)?.let {
                mAdapter.holderTypes()[it.name.hashCode()] = CollegeDailyHolder::class.java
            }
            rv_daily_img.apply {
                adapter = mAdapter
                // Two columns, so four images lay out as two rows of two.
                layoutManager = GridLayoutManager(hostContext(), 2)
                mAdapter.setNewData(data.dailyList)
            }
        }else {
            group_daily.visible(false)
        }

        //#2 话题部分
        if (CollectionExt.sizeGreaterThan(data.topics, 0)) {
            // showGroupTopic makes the more label visible first; the showIf that follows hides it
            // again unless there are more than five topics.
            showGroupTopic()
            //more
            tv_more_college_topic.apply {
                //大于五个展示more，否则隐藏
                showIf(CollectionExt.sizeGreaterThan(data.topics, 5))
                clickTouch {
                    host()?.launchActivity(ZmHotTopicListActivity::class.java,
                            ActivityOpenMode.CAN_BACK.applyTo(Bundle()))
                }
            }
            //recycleView
            val mAdapter = BaseAdapter(host()!!)//只展示话题内容
            ClassUtils.getGenericClass(HotTopicHolder::class.java, HolderData::class.java)?.let {
                mAdapter.holderTypes()[it.name.hashCode()] = HotTopicHolder::class.java
            }
            rv_topic.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(hostContext(), HORIZONTAL, false)

                //大于5展示五个，否则展示全部数据
                val topicData = if (CollectionExt.sizeGreaterThan(data.topics, 5)) {
                    // Example: eight topics give subList(0, 5), a view of the first five; three
                    // topics are passed as they are.
                    data.topics!!.subList(0, 5)
                } else {
                    data.topics
                }
                mAdapter.setNewData(topicData)
            }
        } else {
            hideGroupTopic()
        }
    }

    private fun showGroupTopic() {
        tv_title_college_topic.visible(true)
        tv_more_college_topic.visible(true)
        rv_topic.visible(true)
    }

    // Hides the title, more label and list together, mirroring showGroupTopic.
    private fun hideGroupTopic() {
        tv_title_college_topic.visible(false)
        tv_more_college_topic.visible(false)
        rv_topic.visible(false)
    }

}
