/*
 * Represents a hot topic card with a title and topic and join totals. Its id sits outside the
 * constructor.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmHotTopic(
    var title: String = "",
    var totalTopic: Int? = null,
    var totalJoin: Int? = null
) : Serializable, HolderData {
    var id: Int? = null
}
