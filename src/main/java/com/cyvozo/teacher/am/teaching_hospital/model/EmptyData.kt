/*
 * Empty-state row with an image resource id and a message, zero and null by default.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class EmptyData(
    var imgRes: Int = 0,
    var msg: String? = null
) : Serializable, HolderData
