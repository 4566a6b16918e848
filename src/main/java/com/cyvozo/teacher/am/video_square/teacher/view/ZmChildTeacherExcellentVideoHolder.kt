/*
 * Binds one recommended-video card. The cover's aspect ratio comes from the data's
 * `dimensionRatio`, set on its ConstraintLayout params before the image loads. Detail and
 * student-info texts are copied directly from the data. The like action's visibility depends on
 * `likeNum` being above zero, and its label shows the preformatted count. A click opens the video
 * detail through ChildrenVideoDetailHelper and then reports a tracking event.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.CircleTopicAction
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoData
import com.cyvozo.teacher.am.widget.iv.ZmRoundImageView

class ZmChildTeacherExcellentVideoHolder(parent: ViewGroup) :
    BaseHolder<ZmChildTeacherExcellentVideoData>(parent, R.layout.item_zm_child_teacher_video) {
    override fun convert(data: ZmChildTeacherExcellentVideoData) {
        // The cover must sit in a ConstraintLayout, or this cast throws.
        containerView.findViewById<ZmRoundImageView>(R.id.iv_cover).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = data.dimensionRatio
            }
            load(data.cover)
        }

        containerView.findViewById<TextView>(R.id.tv_detail).apply {
            text = data.detail
        }

        containerView.findViewById<TextView>(R.id.tv_stu_info).apply {
            text = data.stuInfo
        }

        containerView.findViewById<CircleTopicAction>(R.id.action_like).apply {
            setGone(data.likeNum > 0)
            tvLabel().text = data.likeFormat
        }

        // The listener reads `mData` when clicked rather than capturing `data`, so it uses
        // whatever item is bound at that moment. A null `topicId` passes through `intOrDefault`.
        itemView.delayClick {
            ChildrenVideoDetailHelper.home(
                mBaseV,
                null,
                mData?.topicId.intOrDefault(),
                "列表推荐视频",
                false,
                true
            )
            EventReporter.trackBegin(
                "少儿-青禾小老师-点击推荐视频"
            )
        }

    }


}
