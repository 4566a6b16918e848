/*
 * Adapter row for one paper with id, title and background resource.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourcePaperData(
    var id: Int = 0,
    var title: String = "",
    var bgRes: Int = 0
) : Serializable, HolderData {
    /**
     * A read-only alias of title.
     */
    val label: String get() = title
}
