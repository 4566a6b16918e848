/*
 * News list item with several covers, each of them HolderData so an adapter can render them. The
 * title defaults to empty, and the id and content type default to 0.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmNewsMultiPic : Serializable, HolderData {
    var contentType: Int = 0
    var covers: List<HolderData> = emptyList()
    var id: Int = 0
    var publishTime: String? = null
    var showDivider: Boolean = false
    var source: String? = null
    var title: String = ""
    var url: String? = null
    var views: String? = null
}
