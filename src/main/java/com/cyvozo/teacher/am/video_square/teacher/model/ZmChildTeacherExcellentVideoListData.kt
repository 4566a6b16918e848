/*
 * An adapter row that holds a list of excellent videos as a single item; the list is empty by
 * default.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherExcellentVideoListData(
    var videoItems: List<ZmChildTeacherExcellentVideoData> = emptyList()
) : Serializable, HolderData
