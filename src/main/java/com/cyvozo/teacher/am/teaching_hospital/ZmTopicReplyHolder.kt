/*
 * Binds one topic reply into a list row: reply pictures, two sub-reply slots with a more-replies
 * link, emoji-rendered content, the replier's name and head image. TopicHelper does the picture,
 * sub-reply and head image work, and the more-replies link opens UnEntryReplyDetailActivity
 * carrying the whole reply.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lzy.ninegrid.NineGridView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils
import de.hdodenhof.circleimageview.CircleImageView

class ZmTopicReplyHolder(paren: ViewGroup) : BaseHolder<ZmTopicReply>(paren, R.layout.item_zm_topic_detail) {

    override fun convert(data: ZmTopicReply) {
        val context = mContext
        val pictureList = data.img
        //回复下面图片集合
        val nineGridView = itemView.findViewById<NineGridView>(R.id.nine_grid_view) // 图片
        TopicHelper.setReplyPicture(context, pictureList, nineGridView)

        val replyList = data.replyList
        val tvSubReply1 = itemView.findViewById<TextView>(R.id.tv_sub_reply_1) // 子回复
        val tvSubReply2 = itemView.findViewById<TextView>(R.id.tv_sub_reply_2) // 子回复
        TopicHelper.setSubReplies(context, replyList, null,
            tvSubReply1, tvSubReply2, itemView.findViewById(R.id.tv_more_reply),
            true)
        //回复的数据
        val replyContent = data.content
        val textView = itemView.findViewById<TextView>(R.id.tv_content)
        // Emoji are sized from the content view's own text size, so they line up with the
        // surrounding text; changing the font size in the layout changes them too.
        textView.text =
            EmojiUtils.toSpannable(mContext.resources, replyContent, itemView.findViewById<TextView>(R.id.tv_content).textSize.toInt())

        val tvUserInfo = data.repayUserName.toString()
        setText(R.id.tv_user_info, tvUserInfo)


        // 头像
        val ivHead = itemView.findViewById<CircleImageView>(R.id.iv_head)
        TopicHelper.loadHeadImage(data.repayUserHeadImg, ivHead)

        itemView.findViewById<TextView>(R.id.tv_more_reply).setOnClickListener {
            //查看回复
            mBaseV?.launchActivity(UnEntryReplyDetailActivity::class.java,
                TransitionType.CAN_BACK.apply {
                    // The reply travels to the detail screen as a Bundle extra under the key
                    // zmTopicReply, so that screen must read the same key.
                    setExtras(bundleOf(Pair("zmTopicReply", data)))
                })
        }
    }
}
