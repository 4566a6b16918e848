/*
 * Circle choice offered when posting. Every field is nullable except selected, which defaults to
 * false, and @JvmOverloads gives Java shorter constructors.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SelectCircleInfo @JvmOverloads constructor(
    var circleId: Int? = null,
    var circleName: String? = null,
    var remark: String? = null,
    var icon: String? = null,
    var selected: Boolean = false
) : Serializable, HolderData
