/*
 * Binds one video card in the teaching-skill grid: its cover, lesson count, name and learner
 * count, plus a click that records tracking events. convert hands every rebind to bindVideo.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.load
import com.cyvozo.lib.common.extension.n2e
import com.cyvozo.lib.common.extension.onClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TeachingSkillInnerData
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.util.EventTracker

class TeachingSkillVideoHolder(parent: ViewGroup) : BaseHolder<TeachingSkillInnerData>(parent, R.layout.item_teaching_skill_video) {

    override fun convert(data: TeachingSkillInnerData) {
        bindVideo(data)
    }

    fun bindVideo(data: TeachingSkillInnerData) {
        itemView.findViewById<RoundedImageView>(R.id.iv_cover).apply {
            load(data.cover)
        }
        itemView.findViewById<TextView>(R.id.tv_count).apply {
            // The lesson count sits between fixed text on either side.
            text = "共${data.totalNum.n2e()}节"
        }
        itemView.findViewById<TextView>(R.id.tv_name).apply {
            text = data.name.n2e()
        }
        itemView.findViewById<TextView>(R.id.tv_study_number).apply {
            // The learner count is followed by fixed text.
            text = "${data.distinctTotalViewNum.n2e()}人已学习"
        }
        // The listener covers the whole card; if data.id is null, a click does nothing and no
        // tracking call runs.
        itemView.onClick {
            data.id?.also {
                ActionTracker.traceVideo(host() as BaseHost?, null, it, null, false)
                EventTracker.event(App.instance,"教学院-专题培训-点任一专题")
                EventTracker.homePageClick(App.instance,"少儿-教学院-点击专题视频", null)
            }
        }
    }
}
