/*
 * Wraps a topic reply so it can be passed as HolderData.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.model.ZmTopicReply

data class SubReply(var reply: ZmTopicReply) : HolderData
