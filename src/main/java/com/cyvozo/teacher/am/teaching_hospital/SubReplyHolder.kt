/*
 * Binds one nested reply into a single text view by handing its content, the replier's name and
 * the name it answers to TopicHelper.setReplyContent.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.SubReply
import com.cyvozo.teacher.common.util.TopicHelper
import kotlinx.android.synthetic.main.item_sub_reply.*

class SubReplyHolder(parent: ViewGroup) : BaseHolder<SubReply>(parent, R.layout.item_sub_reply) {

    override fun convert(data: SubReply) {
        val reply = data.reply
        // The replier name passes through stringOrEmpty, while toUserName is passed as is.
        TopicHelper.setReplyContent(mContext, reply.content, reply.repayUserName.stringOrEmpty(), reply.toUserName, tv_sub_reply)
    }
}
