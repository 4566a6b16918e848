/*
 * Wraps a ZmTopicReply as HolderData so it can be an adapter item.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.model.ZmTopicReply

data class SubReply(
    var reply: ZmTopicReply
) : HolderData
