/*
 * Groups a list of VideoTopicData under an optional label and detail. The list defaults to empty,
 * not null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class VideoTopicListData(
    var label: String? = null,
    var detail: String? = null,
    var list: List<VideoTopicData> = emptyList()
) : Serializable, HolderData
