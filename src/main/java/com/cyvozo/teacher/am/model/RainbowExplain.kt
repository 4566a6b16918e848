/*
 * A title and its explanation text, both nullable.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class RainbowExplain : Serializable, HolderData {
    var explain: String? = null
    var title: String? = null
}
