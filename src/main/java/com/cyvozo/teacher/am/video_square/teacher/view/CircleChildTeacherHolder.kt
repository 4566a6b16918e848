/*
 * Binds one CircleChildTeacherData to a video card: cover image at the item's own aspect ratio,
 * author avatar, name and like count. Click listeners are set once in init and read mData only
 * when tapped, so a recycled holder acts on whichever item is bound at that moment. Tapping the
 * card opens the video detail with comments and sharing off and reports a click event. Tapping the
 * avatar opens the author's circle home page, and tapping like only reports an event.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.CircleTopicAction
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.am.video_square.teacher.model.CircleChildTeacherData
import com.cyvozo.teacher.am.widget.iv.ZmRoundImageView
import de.hdodenhof.circleimageview.CircleImageView

class CircleChildTeacherHolder(parent: ViewGroup) : BaseHolder<CircleChildTeacherData>(parent,
    R.layout.item_circle_child_teacher) {

    init {
        itemView.delayClick {
            ChildrenVideoDetailHelper.home(
                mBaseV,
                null,
                mData?.topicId.intOrDefault(),
                "掌门圈视频",
                openComment = false,
                enableShare = false
            )
            // 埋点，点击视频
            EventReporter.trackBegin("sezmq_xlssppage_clickvideo", pageName = CircleChildTeacherActivity::class.java.name)
        }
        containerView.findViewById<CircleImageView>(R.id.iv_avatar).delayClick {
            // The userId is read at tap time, so a null id falls back through intOrDefault.
            AppNavigator.openZmCircleHomePage(mBaseV, mData?.userId.intOrDefault())
        }
        containerView.findViewById<CircleTopicAction>(R.id.action_like).delayClick {
            // 点击喜欢，埋点
            EventReporter.trackBegin("sezmq_xlssppage_clicklike", pageName = CircleChildTeacherActivity::class.java.name)
        }

    }

    override fun convert(data: CircleChildTeacherData) {
        containerView.findViewById<ZmRoundImageView>(R.id.iv_cover).apply {
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = data.dimensionRatio
            load(data.videoCover)
        }

        // The same default head image covers both loading and failure, so the avatar is never left
        // blank.
        containerView.findViewById<CircleImageView>(R.id.iv_avatar).loadUrl(data.headImg, 0, loadingImage = R.mipmap.default_head_image, errorImage = R.mipmap.default_head_image)
        containerView.findViewById<TextView>(R.id.tv_name).text = data.authorName
        containerView.findViewById<CircleTopicAction>(R.id.action_like).tvLabel().text = data.formatLikeCount
    }
}
