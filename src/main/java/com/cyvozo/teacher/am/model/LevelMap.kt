/*
 * HolderData row whose level defaults to 0 and isLast to false; the token may be null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LevelMap : Serializable, HolderData {
    var isLast: Boolean = false
    var level: Int = 0
    var token: String? = null
}
