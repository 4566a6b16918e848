/*
 * Serializable list of shelf tags, empty by default. Each tag has an id, a nullable name and a
 * joinCount, and is itself HolderData.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LabelModel : Serializable, HolderData {
    var shelfTags: List<ShelfTagsBean> = emptyList()
    class ShelfTagsBean : Serializable, HolderData {
        var id: Int = 0
        var name: String? = null
        var joinCount: Int = 0
    }
}
