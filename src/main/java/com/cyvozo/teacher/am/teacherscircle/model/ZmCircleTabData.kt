/*
 * Serializable tab entry with sectionId, an optional circleId, tabName and isSelect, defaulting to
 * 0, null, empty and false.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleTabData(
    var sectionId: Int = 0,
    var circleId: Int? = null,
    var tabName: String = "",
    var isSelect: Boolean = false
) : Serializable, HolderData
