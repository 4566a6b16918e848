/*
 * Row of excellent demo videos, an empty list by default.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ExcellentDemoData(
    var videoList: List<VideoDetailModel> = emptyList()
) : Serializable, HolderData
