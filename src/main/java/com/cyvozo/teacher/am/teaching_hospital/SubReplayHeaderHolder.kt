/*
 * Binds the head reply of a sub-reply page, showing the author name, avatar, emoji-rendered
 * content and attached pictures in a grid. It also shows how many replies the head reply has.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils
import kotlinx.android.synthetic.main.item_sub_reply_header.*

class SubReplayHeaderHolder(parent: ViewGroup) : BaseHolder<ZmTopicReply>(parent, R.layout.item_sub_reply_header) {

    override fun convert(data: ZmTopicReply) {
        setText(R.id.tv_user_info, data.repayUserName.toString())
        TopicHelper.loadHeadImage(data.repayUserHeadImg, iv_head)
        // Emoji images are sized to the text view's current text size, cut down to whole pixels.
        tv_content.text = EmojiUtils.toSpannable(mContext.resources, data.content, tv_content.textSize.toInt())
        TopicHelper.setReplyPicture(mContext, data.img, nine_grid_view)
        // A null replyList counts as zero replies.
        val total = "相关回复共${data.replyList?.size ?: 0}条"
        tv_reply_count.text = total
    }
}
