/*
 * Wraps a list of child-video items, empty by default, as one HolderData row.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleChildVideoData(
    var list: List<ZmCircleChildVideoItemData> = emptyList()
) : Serializable, HolderData
