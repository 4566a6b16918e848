/*
 * Shows the fixed header row of a topic reply list; the layout carries all its content, so binding
 * leaves it unchanged.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopicReplyHeader

class ZmTopicReplyHeaderHolder(paren: ViewGroup) : BaseHolder<ZmTopicReplyHeader>(paren, R.layout.zm_topic_reply_header) {

    override fun convert(data: ZmTopicReplyHeader) {
        // 头部无需绑定数据
    }
}
