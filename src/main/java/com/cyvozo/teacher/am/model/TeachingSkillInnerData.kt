/*
 * List item for one entry, with a cover, an id, a name and two nullable counts. All fields start
 * null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingSkillInnerData : Serializable, HolderData {
    var cover: String? = null
    var distinctTotalViewNum: Int? = null
    var id: Int? = null
    var name: String? = null
    var totalNum: Int? = null
}
