/*
 * Fills one video-topic grid cell with cover, lesson count, name and learner count, and sets a
 * delayClick handler that opens a video screen and sends analytics events. The destination depends
 * on section, while the same two statistics events fire for both branches.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.VideoTopicData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils

class VideoTopicHolder(parent: ViewGroup) : BaseHolder<VideoTopicData>(parent, R.layout.item_teaching_skill_video) {
    override fun convert(data: VideoTopicData) {
        itemView.findViewById<RoundedImageView>(R.id.iv_cover).loadUrl(data.cover)
        itemView.findViewById<TextView>(R.id.tv_count).text = "共${data.totalNum.intOrDefault()}节"
        itemView.findViewById<TextView>(R.id.tv_name).text = data.name.stringOrEmpty()
        itemView.findViewById<TextView>(R.id.tv_study_number).text = "${data.distinctTotalViewNum.intOrDefault()}人已学习"
        itemView.delayClick {
            // Returning early on a null id keeps the !! on the next line from throwing, and skips
            // navigation and every event for that cell.
            if (data.id == null) return@delayClick
            val id = data.id!!.toInt()
            // Only a section of exactly 1 opens the good-lesson screen, passing the id through
            // intOrDefault and the name; any other value, null included, opens the plain player
            // with the converted id.
            if (data.section == 1) {
                AppNavigator.openGoodLessonVideo(mBaseV, data.id.intOrDefault(), data.name, 1)
                EventReporter.trackEnd("wrz_homepage_goodlessondemonstration")
            } else {
                AppNavigator.openVideoPlayByVideoId(mBaseV, id, null, null, false)
                EventReporter.trackEnd("wrz_jxy_clickteachingvedio")
            }
            //教学院-专题培训-点任一专题
            EventStatisticUtils.onEvent(App.instance, "教学院-专题培训-点任一专题")
            // 少儿-教学院-点击专题视频
            EventStatisticUtils.onChildrenBUEventWithLabel(App.instance, "少儿-教学院-点击专题视频", null)
        }
    }
}
