/*
 * List item for one reply. Its replyList holds more ZmTopicReply objects, so replies can nest to
 * any depth, and readers must expect null at every level.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmTopicReply : Serializable, HolderData {
    var content: String? = null
    var img: String? = null
    var repayUserHeadImg: String? = null
    var repayUserName: String? = null
    var replyList: List<ZmTopicReply>? = null
    var toUserName: String? = null
}
