/*
 * Adapter row for the reward banner: id, a show flag that defaults to false, token, title and url.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceReward : Serializable, HolderData {
    var id: Int? = null
    var isShow: Boolean = false
    var shortToken: String? = null
    var title: String? = null
    var url: String? = null
}
