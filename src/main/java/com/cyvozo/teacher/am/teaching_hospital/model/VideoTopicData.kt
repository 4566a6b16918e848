/*
 * Describes one video topic as a serializable HolderData item, with its cover, id, name, counts
 * and section. Every field is nullable, and several counts, such as the like, view and video
 * totals, are typed Any, so their runtime type is not fixed here.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class VideoTopicData(
    var cover: String? = null,
    var finishVideoNum: Any? = null,
    var id: Int? = null,
    var lastViewSort: Any? = null,
    var name: String? = null,
    var recommendFlag: Any? = null,
    var thematicIntroduction: Any? = null,
    var totalLikeNum: Any? = null,
    var totalNum: Int? = null,
    var totalVideoNum: Any? = null,
    var totalViewNum: Any? = null,
    var distinctTotalViewNum: Int? = null,
    var section: Int? = null
) : Serializable, HolderData
