/*
 * Binds one video card with its cover image, title, duration, view count and a lesson-type label.
 * A tap opens the video's detail screen and records an event.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.click
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.util.EventTracker
import com.cyvozo.teacher.am.util.timeStamp2Duration
import kotlinx.android.synthetic.main.item_excellent_demo_video.*
import java.text.MessageFormat

class ExcellentDemoVideoHolder(parent:ViewGroup)
    : BaseHolder<VideoDetailModel>(parent, R.layout.item_excellent_demo_video) {
    override fun convert(data: VideoDetailModel) {
        iv_cover.also {
            val roundingBorderWidth = 0
            val placeholderResId = R.mipmap.moren_icon
            val errorResId = R.mipmap.moren_icon
            // The same image serves as the placeholder while loading and as the fallback on error.
            it.loadUrl(data.cover, roundingBorderWidth, placeholderResId, errorResId)
        }
        setText(R.id.tv_title, data.name)

        // The label's visibility depends only on whether lessonType equals 2.
        setGone(R.id.tv_lesson_type_test, data.lessonType == 2)
        setText(R.id.tv_time, data.videoDuration.timeStamp2Duration())
        // The view count is placed into the text pattern by MessageFormat.
        setText(R.id.tv_progress, MessageFormat.format("{0}人已学习", data.distinctTotalViewNum))

        val tag = "教学院-优秀视频点视频"
        itemView.click {
            // The tap passes the video and thematic ids, a fixed module name and hasAnalysisData
            // false, then records the event tag above.
            ActionTracker.openVideoDetail(host(), data.id, data.thematicId, moduleName = "好课示范", hasAnalysisData = false)
            EventTracker.onEvent(App.instance(), tag)
        }
    }
}
