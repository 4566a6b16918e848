/*
 * Binds one student video row of the teacher's list and routes its taps to the video detail or
 * share helpers. convert fills cover, name, grade, detail and date from the data, and toggles the
 * comment and share buttons in opposite directions by the commented flag. Both the comment button
 * and the whole row open the detail through toVideoDetail, differing only in whether comments
 * open. If the host fragment implements CommentRefreshListener, it then logs the tap.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dp2px
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherMyStudentVideoData
import com.cyvozo.teacher.am.video_square.teacher.uitls.ZmChildTeacherSpanUtils

/**
 * description: 动态老师管理的学员视频
 */
class ZmChildTeacherMyStudentVideoHolder(parent: ViewGroup) : BaseHolder<ZmChildTeacherMyStudentVideoData>(parent, R.layout.item_student_video_list) {


    /**
     * These divider hooks give a half-dp line with 20dp insets on each side.
     */
    override fun divideSize(): Int {
        return dpToPx(0.5)
    }

    override fun divideColor(): Int {
        return 0xFFEEEEEE.toInt()
    }

    override fun divideRightMargin(): Int {

        return dp2px(20)
    }

    override fun onContextSet() {
        super.onContextSet()
        // Applies the full-span setup to this holder once its context is available.
        ZmChildTeacherSpanUtils.setFullSpanInStaggeredLayout(this)
    }


    override fun convert(data: ZmChildTeacherMyStudentVideoData) {
        val ivCover = containerView.findViewById<RoundedImageView>(R.id.iv_cover)
        ivCover.loadUrl(data.cover)

        val tvName = containerView.findViewById<TextView>(R.id.tv_name)
        tvName.text = data.stuName
        // The name view's visibility follows whether the name is non-empty.
        tvName.setGone(data.stuName.isNotEmpty())

        val tvGrade = containerView.findViewById<TextView>(R.id.tv_grade)
        tvGrade.text = data.stuGrade

        val tvDetail = containerView.findViewById<TextView>(R.id.tv_detail)
        tvDetail.text = data.detail

        val tvDate = containerView.findViewById<TextView>(R.id.tv_date)
        tvDate.text = data.dateFormat

        val tvComment = containerView.findViewById<RadiusTextView>(R.id.tv_comment)
        //是否点评状态：false表示待点评，true表示已点评
        tvComment.setGone(!data.commented)
        tvComment.delayClick {
            toVideoDetail(true)
        }

        val tvShare = containerView.findViewById<RadiusTextView>(R.id.tv_share)
        tvShare.setGone(data.commented)
        tvShare.delayClick {
            shareVideo(data)
        }


        itemView.delayClick {
            toVideoDetail(false)
        }
    }

    override fun divideLeftMargin(): Int {
        return dp2px(20)
    }

    private fun toVideoDetail(openComment: Boolean) {
        ChildrenVideoDetailHelper.home(mBaseV, mData?.todoId, mData?.topicId.intOrDefault(), "我的学生视频", openComment, true)
        (mBaseV as? CommentRefreshListener)?.toVideoDetailEvent()
    }


    private fun shareVideo(data: ZmChildTeacherMyStudentVideoData) {
        // The activity is null when the host has none, and that
        // null is passed on.
        ChildrenVideoDetailHelper.share(mBaseV?.activity, data.stuName, data.shareUrl, data.cover, data.topicId) {
            // Tracking is handed to the share helper as a callback rather than sent directly.
            EventReporter.trackBegin("少儿-掌门小老师-已点评列表分享")
        }
    }

}
