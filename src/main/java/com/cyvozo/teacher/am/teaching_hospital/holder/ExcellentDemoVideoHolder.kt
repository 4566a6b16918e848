/*
 * Binds one VideoDetailModel to a video row by filling in the cover, name, formatted duration and
 * learner count. Tapping the row opens the player for that video within its thematic and then
 * records two analytics events.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.formatMinutes
import java.text.MessageFormat

class ExcellentDemoVideoHolder(parent: ViewGroup) : BaseHolder<VideoDetailModel>(parent, R.layout.item_excellent_demo_video) {

    override fun convert(data: VideoDetailModel) {
        itemView.findViewById<RoundedImageView>(R.id.iv_cover).loadUrl(data.cover,
                0, R.mipmap.moren_icon, R.mipmap.moren_icon)
        setText(R.id.tv_name, data.name)
        setGone(R.id.tv_distinct, data.lessonType == 2)
        setText(R.id.tv_time, formatMinutes(data.videoDuration))
        // MessageFormat formats a numeric count with locale digit grouping, so 12345 shows as
        // 12,345 in a comma-grouping locale; a string value is inserted unchanged.
        setText(R.id.tv_watch_num, MessageFormat.format("{0}人已学习", data.distinctTotalViewNum))

        // The player opens first with the fixed source label and false, and both event calls run
        // after it on every tap.
        itemView.delayClick {
            AppNavigator.openVideoPlayByThematic(mBaseV, data.id, data.thematicId, "好课示范", false)
            EventStatisticUtils.onEvent(App.getInstance(), "教学院-优秀视频点视频")
            EventReporter.trackEnd("wrz_homepage_goodlessondemonstration")
        }
    }
}
